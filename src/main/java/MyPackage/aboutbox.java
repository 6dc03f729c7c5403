/*
 * Shows a small modal window with the program name and version and an OK button that closes it.
 * open() builds the shell through createContents, then runs the display's event loop until that
 * shell is disposed, so the caller blocks until the window goes away.
 */
package MyPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class aboutbox extends Dialog {

	protected Shell shell;

	/**
	 * Create the dialog.
	 */
	public aboutbox(Shell parent, int style) {
		super(parent, style);
		// The title set here is copied onto the shell in createContents.
		setText("关于");
	}

	/**
	 * Open the dialog. It is modal, and open() returns only after it is closed.
	 */
	public void open() {
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Pressing OK closes the shell, which disposes it and ends this loop.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		// APPLICATION_MODAL blocks input to the application's other windows while the dialog is
		// open.
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(250, 130);
		shell.setText(getText());

		Label namelbl = new Label(shell, SWT.NONE);
		namelbl.setAlignment(SWT.CENTER);
		namelbl.setBounds(10, 20, 224, 21);
		namelbl.setText("轮班查询器 v1.0.1");

		Button OKbtn = new Button(shell, SWT.NONE);
		OKbtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				shell.close();
			}
		});
		OKbtn.setBounds(92, 55, 60, 25);
		OKbtn.setText("确定");
	}
}
