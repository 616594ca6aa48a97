// Stand-in for the framework's event ids.
package so.kernel.core;

public interface KernelEventConstants {

	int DATA_CHANGED = 1;
	int DATA_VERIFY = 2;
	int PREPARE_DOCUMENT_TO_SEND = 100;
	int OPERATION_DONE = 101;
	int OPERATION_STARTED = 102;
	int DO_CLOSE = 103;
	int GUI_FORM_GAIN_FOCUS = 260;
}
