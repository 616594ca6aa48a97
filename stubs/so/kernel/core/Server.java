// Stand-in for the framework's server: reference tables read from stubs/tables, kept in memory with
// the rows saved to them, and the registration of sent documents by year and next number.
package so.kernel.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import so.kernel.core.events.ServerEvent;
import un.kernel.core.ArefHTRow;

public final class Server {

	private static final Map<String, List<ArefHTRow>> TABLES = new HashMap<>();
	private static final Map<String, Document> REGISTERED = new HashMap<>();
	private static final Map<Integer, Integer> LAST_NUMBER = new HashMap<>();

	private Server() {
	}

	/** The rows of the table; a column header "NAME:int" or "NAME:date" (dd/MM/yyyy) types its values. */
	public static synchronized List<ArefHTRow> table(String name) {
		return TABLES.computeIfAbsent(name, Server::load);
	}

	private static List<ArefHTRow> load(String name) {
		List<ArefHTRow> rows = new ArrayList<>();
		InputStream in = Server.class.getResourceAsStream("/tables/" + name + ".tsv");
		if (in == null) {
			return rows;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String[] header = reader.readLine().split("\t");
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] values = line.split("\t", -1);
				ArefHTRow row = new ArefHTRow();
				for (int i = 0; i < header.length; i++) {
					String[] column = (header[i] + ":").split(":", -1);
					String value = i < values.length ? values[i] : "";
					row.put(column[0], value.isEmpty() ? null
							: "int".equals(column[1]) ? Integer.valueOf(value) : "date".equals(column[1]) ? new SimpleDateFormat("dd/MM/yyyy").parse(value) : value);
				}
				rows.add(row);
			}
		}
		catch (IOException | ParseException ex) {
			throw new IllegalStateException(ex);
		}
		return rows;
	}

	/** Keeps the document; one not registered yet gets REG/YER and the next REG/NBR of that year. */
	public static synchronized ServerEvent send(Document doc) {
		DataSet reg = doc.ds("REG");
		if (reg.de("NBR").getContent() == null) {
			int year = Calendar.getInstance().get(Calendar.YEAR);
			reg.de("YER").tryToSetContent(year);
			reg.de("NBR").tryToSetContent(LAST_NUMBER.merge(year, 1, Integer::sum));
		}
		REGISTERED.put(reg.de("YER").getString("") + "/" + reg.de("NBR").getString(""), copy(doc));
		DataSet result = new DataSet();
		result.de("YER").tryToSetContent(reg.de("YER").getContent());
		result.de("NBR").tryToSetContent(reg.de("NBR").getContent());
		return new ServerEvent(result);
	}

	/** A copy of the document registered as "year/number", or null. */
	public static synchronized Document registered(String key) {
		Document doc = REGISTERED.get(key.replace(" ", ""));
		return doc == null ? null : copy(doc);
	}

	private static Document copy(Document doc) {
		try {
			Document copy = doc.getClass().getDeclaredConstructor().newInstance();
			doc.copyTo(copy);
			return copy;
		}
		catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
