/*
 * Runs the plugin inside the stub server by feeding player actions on standard input, then checks
 * what is printed. run swaps System.in and System.out around one Bukkit.main call, which reads
 * until the input ends. It also turns the § sign into & so expected strings stay readable. One
 * test covers the command's permission and argument errors; the other covers menu clicks and the
 * chat prefixes they produce.
 */
package me.valvolia.scc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class SimpleChatColourTest {
	// stubs/ server output, & for the colour sign
	private static String run(String actions) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(actions.getBytes()));
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		Bukkit.main(new String[0]);
		// Restores the real output before reading the captured bytes, so later printing is not
		// captured.
		System.setOut(out);
		return seen.toString("UTF-8").replace('\u00A7', '&');
	}

	@Test
	public void sccCommand() throws Exception {
		String out = run("join Cat scc.canset\njoin Dan\njoin Eve scc.override\nDan /scc\nCat /scc Dan white\nDan hi\nCat /scc Zed gold\n"
				+ "Cat /scc Dan pink\nCat /scc Eve gold\nCat /scc Dan gold\nDan hello\nCat /scc help");
		String changed = "[to Cat] &aThat player's colour has been changed!\n";
		// Cat sets Dan to white, so Dan's "hi" prints as &fhi, because WHITE's code is f. Eve
		// holds scc.override, so Cat is refused for her.
		assertEquals("[to Dan] &4You do not have permission to use this command!\n"+changed+"<Dan> &fhi\n[to Cat] &4That player doesn't exist!\n"
				+ "[to Cat] &4That colour doesn't exist!\n[to Cat] &4You cant change that player's chat colour!\n"+changed+"<Dan> &6hello\n",
				out.substring(0, out.indexOf("[to Cat] &6&m")));
		assertTrue(out.contains("[to Cat] &cVersion 1.0\n[to Cat] &cBy: Valvolia\n"));
	}

	@Test
	public void menus() throws Exception {
		String out = run("join Fay scc.canset\nFay /scc\nFay click 0\nFay click 8\nFay a\nFay /scc\nFay click 0\nFay click 11\nFay b\nFay click 8\n"
				+ "Fay c\nFay /scc\nFay click 1\nFay click 0\nFay d\nFay /scc\nFay click 1\nFay click 0\nFay e\nFay /scc\nFay click 2\nFay f\nFay /scc\nFay click 3");
		// Drops every line that does not start with '<', leaving only the chat lines, in order.
		assertEquals("<Fay> &9a\n<Fay> &cb\n<Fay> &4c\n<Fay> &4&ld\n<Fay> &4e\n<Fay> f\n", out.replaceAll("(?m)^[^<].*\n", ""));
		assertTrue(out.contains("[to Fay] &cBy: Valvolia\n"));
	}
}
