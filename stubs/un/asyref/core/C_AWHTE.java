// Stand-in for the historized-table editor's constants.
package un.asyref.core;

public final class C_AWHTE {

	/** Active on the EventStack while a chosen row is transferred into the form. */
	public static final int TRANSFER_CONTENT = 500;

	private C_AWHTE() {
	}
}
