/*
 * Shows a small SWT window that tells someone on a fixed 24-hour shift rotation whether they work
 * on a chosen date, and on the Spring Festival eve and Mid-Autumn day of a chosen year. main
 * builds the object and calls open, which creates the widgets and then runs the SWT event loop
 * until the shell is disposed. All the calculation happens in the query button's listener. It
 * reads the two DateTime widgets, the year combo and the rest-length radio buttons. It counts
 * whole days between the known work date and each target date, and reports a work day when that
 * count is a multiple of the cycle length, 4 or 3.
 */
package MyPackage;

import com.ibm.icu.text.SimpleDateFormat;

import java.text.ParseException;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Keeps only the shell as state; every other widget is a local of createContents, declared final
 * where a listener needs to read it.
 */
public class RQT {

	protected Shell shell;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Any exception thrown while building or running the window is printed, and main then
		// returns.
		try {
			RQT window = new RQT();
			window.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open the window.
	 */
	public void open() {
		Display display = Display.getDefault();
		// createContents must run before shell is used, since it is what assigns the field.
		createContents();
		shell.open();
		shell.layout();
		// Blocks until the shell is closed, sleeping whenever no events are waiting.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shell = new Shell(SWT.DIALOG_TRIM);
		shell.setImage(SWTResourceManager.getImage(".\\lib\\images\\16toolslogo.png"));
		shell.setText("轮班查询器 v1.0.1");
		shell.setSize(381, 341);
		int width = shell.getMonitor().getClientArea().width;
		int height = shell.getMonitor().getClientArea().height;
		int x = shell.getSize().x;
		int y = shell.getSize().y;
		if (x > width) shell.getSize().x = width;
		if (y > height) shell.getSize().y = height;
		// Centres the 381x341 shell on the monitor's client area; for example, a 1920x1040 area
		// gives (769, 349) through integer division.
		shell.setLocation((width - x)/2,(height - y)/2);
		
		Group choicegroup = new Group(shell, SWT.NONE);
		choicegroup.setText("选择");
		choicegroup.setBounds(10, 10, 179, 109);
		Label worklbl = new Label(choicegroup, SWT.NONE);
		worklbl.setBounds(10, 20, 54, 12);
		worklbl.setText("上班日期：");
		Label querylbl = new Label(choicegroup, SWT.NONE);
		querylbl.setBounds(10, 50, 54, 12);
		querylbl.setText("查询日期：");
		Label holidaylbl = new Label(choicegroup, SWT.NONE);
		holidaylbl.setBounds(10, 80, 54, 12);
		holidaylbl.setText("节日年份：");
		final DateTime workdate = new DateTime(choicegroup, SWT.BORDER);
		workdate.setBounds(70, 20, 99, 21);
		final DateTime querydate = new DateTime(choicegroup, SWT.BORDER);
		querydate.setBounds(70, 50, 99, 21);
		final Combo comboyear = new Combo(choicegroup, SWT.NONE);
		comboyear.setItems(new String[] {"2012", "2013", "2014", "2015", "2016", "2017", "2018"});
		comboyear.setBounds(70, 80, 99, 20);
		// Starts on the first year, so a query without touching the combo uses row 0 of the
		// holiday table.
		comboyear.select(0);
		
		Group optiongroup = new Group(shell, SWT.NONE);
		optiongroup.setText("休息时长");
		optiongroup.setBounds(195, 10, 170, 109);
		final Button rbtn72 = new Button(optiongroup, SWT.RADIO);
		// The two radios share optiongroup and are mutually exclusive, so the listener only needs
		// to check rbtn72.
		rbtn72.setSelection(true);
		rbtn72.setBounds(10, 35, 150, 16);
		rbtn72.setText("工作24小时，休息72小时");
		Button rbtn48 = new Button(optiongroup, SWT.RADIO);
		rbtn48.setBounds(10, 67, 150, 16);
		rbtn48.setText("工作24小时，休息48小时");
		
		Group resultgroup = new Group(shell, SWT.NONE);
		resultgroup.setBounds(20, 161, 345, 138);
		
		Label resulttitlelbl = new Label(resultgroup, SWT.NONE);
		resulttitlelbl.setAlignment(SWT.CENTER);
		resulttitlelbl.setBounds(10, 20, 325, 21);
		resulttitlelbl.setText("查 询 结 果");
		
		Label resultseparator = new Label(resultgroup, SWT.HORIZONTAL | SWT.SEPARATOR);
		resultseparator.setBounds(10, 47, 325, 2);
		
		final Label restlbl = new Label(resultgroup, SWT.NONE);
		restlbl.setBounds(20, 55, 315, 21);
		
		final Label springlbl = new Label(resultgroup, SWT.NONE);
		springlbl.setBounds(20, 82, 315, 19);
		
		final Label midautumnlbl = new Label(resultgroup, SWT.NONE);
		midautumnlbl.setBounds(20, 107, 315, 21);
		
		Button querybtn = new Button(shell, SWT.NONE);
		querybtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// 获取日期，用String表示
				String Wyear = String.valueOf(workdate.getYear());
				// DateTime months are zero-based, hence the +1; parts are not zero-padded, so a
				// date may read 2014-1-5.
				String Wmonth = String.valueOf(workdate.getMonth()+1);
				String Wday = String.valueOf(workdate.getDay());
				String Workday = Wyear + "-" + Wmonth + "-" + Wday;
				String Ryear = String.valueOf(querydate.getYear());
				String Rmonth = String.valueOf(querydate.getMonth()+1);
				String Rday = String.valueOf(querydate.getDay());
				String Restday = Ryear + "-" + Rmonth + "-" + Rday;	
				
				// 节日日期数据
				String datedata[][] = {{"2012","2012-01-22","2012-09-30"},
																					 {"2013","2013-02-09","2013-09-19"},
																					 {"2014","2014-01-30","2014-09-08"},
																					 {"2015","2015-02-18","2015-09-27"},
																					 {"2016","2016-02-07","2016-09-15"},
																					 {"2017","2017-01-27","2017-10-04"},
																					 {"2018","2018-02-15","2018-09-24"}};	
				
				// 解析日期
				Date springdate;
				try {
					// The combo item that matches the year's text, picked or typed, picks the row, so
					// the rows of datedata must stay in the same order as the items of comboyear.
					// A year with no item has no dates and is handled as a parse failure.
					int row = comboyear.indexOf(comboyear.getText());
					if (row < 0) throw new ParseException(comboyear.getText(), 0);
					springdate = new SimpleDateFormat("yyyy-MM-dd").parse(datedata[row][1]);
					Date midautumndate = new SimpleDateFormat("yyyy-MM-dd").parse(datedata[row][2]);
					// This Date shadows the DateTime of the same name from here to the end of the
					// try block, which is why the widget was read into strings first.
					Date workdate = new SimpleDateFormat("yyyy-MM-dd").parse(Workday);
					Date restdate = new SimpleDateFormat("yyyy-MM-dd").parse(Restday);
					
					// 计算时间差
					long springday = Math.round((workdate.getTime() - springdate.getTime())/(1000*3600*24.0)) > 0 ?
							Math.round((workdate.getTime() - springdate.getTime())/(1000*3600*24.0)) :
								Math.round((springdate.getTime() - workdate.getTime())/(1000*3600*24.0));
					// As for springday, the millisecond gap is divided by 86,400,000 and rounded,
					// so a one-hour daylight-saving shift still gives whole days. The ternary
					// yields the absolute value, which is enough because shifts repeat every cycle
					// in both directions.
					long midautumnday = Math.round((workdate.getTime() - midautumndate.getTime())/(1000*3600*24.0)) > 0 ?
							Math.round((workdate.getTime() - midautumndate.getTime())/(1000*3600*24.0)) :
								Math.round((midautumndate.getTime() - workdate.getTime())/(1000*3600*24.0));		
					// Example: work date 2014-01-01 and query date 2014-01-05 give day = 4.
					long day = Math.round((workdate.getTime() - restdate.getTime())/(1000*3600*24.0)) > 0 ?
							Math.round((workdate.getTime() - restdate.getTime())/(1000*3600*24.0)) :
								Math.round((restdate.getTime() - workdate.getTime())/(1000*3600*24.0));
					// 时间差除以周期余0上班，否则不上班。
					
					// 对应的两种轮班模式
					int cycle = 0;
					// 24 hours on and 72 off repeats every 4 days; 24 on and 48 off repeats every
					// 3.
					if(rbtn72.getSelection()) cycle = 4;
					else cycle = 3; 
					// 计算时间差除上条件模式所得的余数	
					float dayval = day % cycle;
					float springval = springday % cycle;
					float midautumnval = midautumnday % cycle;
	
					// 下方显示
					if(dayval == 0) {
						restlbl.setText(Restday + "  您要上班");
					}
					else {
						restlbl.setText(Restday + " 您不上班");
					}
					// The holiday dates follow the same rule, measured from the work date.
					if(springval == 0) {
						springlbl.setText(comboyear.getText() + "年除夕 您要上班");
					}
					else {
						springlbl.setText(comboyear.getText() + "年除夕 您不上班");
					}
					if(midautumnval == 0) {
						midautumnlbl.setText(comboyear.getText() + "年中秋 您要上班");
					}
					else {
						midautumnlbl.setText(comboyear.getText() + "年中秋 您不上班");
					}			
					
				} catch (ParseException e1) {
					// On failure no label is changed, so earlier results stay on screen.
					e1.printStackTrace();
				}
			}
		});
		querybtn.setBounds(259, 125, 50, 22);
		querybtn.setText("查询");
		
		Button aboutbtn = new Button(shell, SWT.NONE);
		aboutbtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog is created with this shell as its parent each time the button is
				// pressed.
				aboutbox aboutopen = new aboutbox(shell, SWT.NONE);
				aboutopen.open();
			}
		});
		aboutbtn.setText("关于...");
		aboutbtn.setBounds(315, 125, 50, 22);
		
		Label separator = new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR);
		// Divides the input area and buttons from the result group below.
		separator.setBounds(10, 153, 355, 2);

	}
}
