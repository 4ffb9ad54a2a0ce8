import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements CommandListener
	{
	public static FW fw;
	public static TextBox TB;
	public static Alert A;
	public static Displayable CD;
	public static volatile Command LC;

	/**
	 * Starts M's loop on a thread of its own, once: R() blocks while it polls LC.
	 */
	public void startApp()
		{
		if (M.T!=null) return;
		fw=this;
		M.T=new M();
		new Thread(M.T).start();
		}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) {notifyDestroyed();}

	public void commandAction(Command c, Displayable d) {LC=c;}
	}
