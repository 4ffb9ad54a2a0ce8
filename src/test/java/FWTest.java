import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs FW in MicroEmulator's headless host, in this JVM, and gives commands as the user would.
 * The MIDlet starts once, so the tests run in name order and exit comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FWTest
	{
	@BeforeClass
	public static void startHost()
		{
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "FW"});
		}

	/**
	 * Waits until the host shows a screen other than old. Display.getDisplay is asked only once M
	 * has set FW.CD: asked by two threads at once, the host can make two Displays.
	 */
	static Displayable shownAfter(Displayable old) throws Exception
		{
		for (int i = 0; i < 100; i++)
			{
			Displayable d = FW.CD == null ? null : Display.getDisplay(FW.fw).getCurrent();
			if (d != null && d != old) return d;
			Thread.sleep(50);
			}
		fail("the screen did not change");
		return null;
		}

	/** Gives c on the shown screen and returns the next one. */
	static Displayable give(Command c) throws Exception
		{
		Displayable old = Display.getDisplay(FW.fw).getCurrent();
		FW.fw.commandAction(c, old);
		return shownAfter(old);
		}

	/** Checks the alert's title and text, dismisses it and checks that a fresh empty code box follows. */
	static void dismiss(String title, String text, Displayable alert, Displayable oldBox) throws Exception
		{
		assertEquals(title, alert.getTitle());
		assertEquals(text, ((Alert) alert).getString());
		TextBox box = (TextBox) give(Alert.DISMISS_COMMAND);
		assertNotSame(oldBox, box);
		assertEquals("", box.getString());
		}

	@Test
	public void test1StartShowsCodeBox() throws Exception
		{
		TextBox box = (TextBox) shownAfter(null);
		assertEquals("Введите штрих-код:", box.getTitle());
		assertEquals("", box.getString());
		assertEquals(13, box.getMaxSize());
		assertEquals(TextField.NUMERIC, box.getConstraints());
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		String labels = "";
		for (Object c : (Vector<?>) commands.invoke(box)) labels += ((Command) c).getLabel() + ";";
		assertEquals("Проверка;Выход;О программе;", labels);
		}

	@Test
	public void test2AboutShowsTextThenCodeBox() throws Exception
		{
		Displayable box = Display.getDisplay(FW.fw).getCurrent();
		dismiss("О программе", M.msgabout, give(M.cmdabout), box);
		}

	@Test
	public void test3CodeNotOf13DigitsShowsLengthMessage() throws Exception
		{
		String length = "Введённый вами код неверен.\nВерный код должен содержать 13 цифр.";
		FW.TB.setString("123");
		dismiss("Результат:", length, give(M.cmdtest), FW.TB);
		// This host's NUMERIC box holds no 13 characters; a phone's holds a minus sign and 12 digits.
		FW.TB.setConstraints(TextField.ANY);
		FW.TB.setString("-123456789012");
		dismiss("Результат:", length, give(M.cmdtest), FW.TB);
		}

	@Test
	public void test4ExitDestroysMidlet() throws Exception
		{
		FW.fw.commandAction(M.cmdexit, FW.CD);
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(FW.fw) != null; i++) Thread.sleep(50);
		assertNull(MIDletBridge.getMIDletContext(FW.fw));
		}
	}
