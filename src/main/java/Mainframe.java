/*
 * MIDlet that opens on the logo canvas, which carries Exit and test commands. Test switches to a
 * form and appends one reading for each of seven Adc channels. Back on the form returns to the
 * logo. A single listener serves both screens by comparing the incoming Command with the stored
 * instances. The form is never cleared, so each test adds its readings after the earlier ones.
 */
import com.jalrarel.Adc;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Mainframe extends MIDlet implements CommandListener
{
	public Display ds   = null;
	public Form    form = null;
	public Adc     adc  = null;
	
	private Command cmdBack = null;
	
	public HuayuLog log  = null;
	private Command cmdTest = null;
	private Command cmdExit = null;
	
	public Mainframe()
	{
		super();
		// init must run first, because showHuayuLog uses the display and the canvas that init
		// creates.
		init();
		showHuayuLog();
	}
	
	private void init()
	{
		ds   = Display.getDisplay(this);
		adc  = new Adc();
		form = new Form("adc");
		
		cmdBack = new Command("Back", Command.SCREEN, 0);
		form.addCommand(cmdBack);
		
		form.setCommandListener(this);
		
		log  = new HuayuLog();
		cmdExit = new Command("Exit", Command.EXIT, 0);
		cmdTest = new Command("test", Command.SCREEN, 1);
		log.addCommand(cmdTest);
		log.addCommand(cmdExit);
		/*- listener -*/
		log.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d)
	{
		// Commands are matched by reference against the fields set in init.
		if(c == cmdExit)
		{
			System.out.println("cmdExit");
			try 
			{
				/*- 释放资源 -*/
				destroyApp(false);
				
				/*- 通知系统，退出 -*/
				notifyDestroyed();
			} catch (MIDletStateChangeException e) {}
		}
		
		else if(c == cmdTest)
		{
			testadc();
		}
		
		else if(c == cmdBack)
		{
			showHuayuLog();
		}
	}

	public void testadc()
	{
		ds.setCurrent(form);
		
		// Reads channels 0 to 6 in order, appending one number per channel.
		for(byte i=0; i<7; i++)
		{
			form.append(Integer.toString(adc.getData(i)));
		}
		form.append("\n");
	}
	
	private void showHuayuLog()
	{
		ds.setCurrent(log);
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
		// The null check lets destroyApp run more than once without failing.
		if(log != null)
		{
			log.freeMemory();
			log = null;
		}
	}

	protected void pauseApp()
	{
	}

	protected void startApp() throws MIDletStateChangeException
	{
	}
}
