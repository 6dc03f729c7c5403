/*
 * Drives the RQT window through its widgets instead of by hand. Tests build the contents, set
 * dates, the year box and the mode buttons by child index, send Selection events straight to the
 * buttons, and read the result labels. Tests that need a running loop queue work with asyncExec
 * and then close the shell, so open() returns. @After disposes the main shell between tests.
 */
package MyPackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

// The widgets are found by their order in createContents(): the window holds the 选择 group,
// the 休息时长 group, the result group, 查询 and 关于...
public class RQTTest {

	private final Display display = Display.getDefault();
	private final RQT window = new RQT();

	@After
	public void dispose() {
		// The shell is null if a test never built it, and already disposed once open() has
		// returned.
		if (window.shell != null && !window.shell.isDisposed()) window.shell.dispose();
	}

	private Control[] children(int index) {
		return ((Composite) window.shell.getChildren()[index]).getChildren();
	}

	private static void press(Control button) {
		// The listeners run at once on this thread, with no event loop needed, and the button's
		// own state is left unchanged.
		button.notifyListeners(SWT.Selection, new Event());
	}

	// Sets the form as a user would, presses 查询 and returns the three result lines.
	private String[] query(int[] workday, int[] queryday, int yearIndex, boolean mode72) {
		// query calls createContents on every call, and children reads whatever window.shell holds
		// afterwards.
		window.createContents();
		Control[] choice = children(0);
		((DateTime) choice[3]).setDate(workday[0], workday[1] - 1, workday[2]);
		((DateTime) choice[4]).setDate(queryday[0], queryday[1] - 1, queryday[2]);
		((Combo) choice[5]).select(yearIndex);
		// Both radio buttons are set, because setSelection on one does not clear the other.
		Control[] modes = children(1);
		((Button) modes[0]).setSelection(mode72);
		((Button) modes[1]).setSelection(!mode72);
		press(window.shell.getChildren()[3]);
		Control[] results = children(2);
		return new String[] {((Label) results[2]).getText(), ((Label) results[3]).getText(),
				((Label) results[4]).getText()};
	}

	@Test
	public void openShowsTheWindowAndReturnsOnceItIsClosed() {
		final String[] seen = new String[1];
		// The runnable runs only once open()'s loop dispatches, so it sees the open shell, and
		// closing it lets open() return instead of hanging.
		display.asyncExec(() -> {
			seen[0] = window.shell.isVisible() ? window.shell.getText() : "not visible";
			window.shell.close();
		});
		window.open();
		assertEquals("轮班查询器 v1.0.1", seen[0]);
		assertTrue(window.shell.isDisposed());
	}

	@Test
	public void queryIn72HourModeCountsFourDayCycles() {
		assertArrayEquals(new String[] {"2012-1-26  您要上班", "2012年除夕 您要上班", "2012年中秋 您要上班"},
				query(new int[] {2012, 1, 18}, new int[] {2012, 1, 26}, 0, true));
		// 2012-1-26 is eight days after the workday, a multiple of four. 2012-1-27 is nine days
		// after it.
		assertEquals("2012-1-27 您不上班", query(new int[] {2012, 1, 18}, new int[] {2012, 1, 27}, 0, true)[0]);
	}

	@Test
	public void queryIn48HourModeCountsThreeDayCyclesBothWaysInThePickedYear() {
		// 2014-3-1 is three days before the workday, a multiple of three, so a query date before
		// the workday also counts as a workday.
		assertArrayEquals(new String[] {"2014-3-1  您要上班", "2014年除夕 您要上班", "2014年中秋 您不上班"},
				query(new int[] {2014, 3, 4}, new int[] {2014, 3, 1}, 2, false));
	}

	@Test
	public void queryTakesAYearTypedIntoTheBoxAndKeepsTheResultsForAYearWithNoDates() {
		// The labels are fetched after this call, so the later presses update these same objects.
		// Typing "2014" overrides the index 0 chosen here.
		query(new int[] {2014, 3, 4}, new int[] {2014, 3, 1}, 0, false);
		Combo year = (Combo) children(0)[5];
		Label midautumn = (Label) children(2)[4];
		year.setText("2014");
		press(window.shell.getChildren()[3]);
		assertEquals("2014年中秋 您不上班", midautumn.getText());
		year.setText("2019");
		press(window.shell.getChildren()[3]);
		assertEquals("2014年中秋 您不上班", midautumn.getText());
	}

	@Test
	public void aboutOpensTheDialogAndOkClosesIt() {
		window.createContents();
		final String[] seen = new String[1];
		display.asyncExec(() -> {
			// Pressing 关于 runs the dialog's own loop, which dispatches this runnable. Pressing OK
			// closes the dialog, so the press below returns.
			Shell dialog = window.shell.getShells()[0];
			seen[0] = ((Label) dialog.getChildren()[0]).getText();
			press(dialog.getChildren()[1]);
		});
		press(window.shell.getChildren()[4]);
		assertEquals("轮班查询器 v1.0.1", seen[0]);
		assertEquals(0, window.shell.getShells().length);
	}
}
