/*
 * Tests the Mainframe MIDlet inside MicroEmulator's headless host. Before each test the MIDlet is
 * launched and the logo canvas must become the current screen. Tests then fire commands by their
 * label and wait for the expected screen. They check that the logo image loads, that the readings
 * form fills, that Exit ends the MIDlet, and that painting the logo covers every pixel.
 */
import static org.junit.Assert.*;

import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/*- Starts Mainframe in MicroEmulator's headless host and fires its commands through the host -*/
public class MainframeTest
{
	private Mainframe     midlet  = null;
	private DisplayAccess display = null;

	@Before
	public void start() throws Exception
	{
		// Launches the MIDlet class named Mainframe. The host's current MIDlet is then read back
		// and cast, so the cast fails if another MIDlet became current.
		Headless.main(new String[] {"--usesystemclassloader", "Mainframe"});
		midlet  = (Mainframe) MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		// Each test starts from the logo canvas.
		waitForCurrent(midlet.log);
	}

	private void waitForCurrent(Displayable d) throws InterruptedException
	{
		// Polls up to 100 times, 20 ms apart, for about two seconds in all. The assertSame after
		// the loop fails if the screen never appears.
		for(int i = 0; i < 100 && display.getCurrent() != d; i++)
		{
			Thread.sleep(20);
		}
		assertSame(d, display.getCurrent());
	}

	private void press(String label)
	{
		Displayable d = display.getCurrent();
		// Fires the first command on the current screen whose label matches, with that screen as
		// the source. If no label matches, the test fails.
		for(Enumeration e = display.getCurrentUI().getCommandsUI().elements(); e.hasMoreElements(); )
		{
			Command c = ((CommandUI) e.nextElement()).getCommand();
			if(c.getLabel().equals(label))
			{
				display.commandAction(c, d);
				return;
			}
		}
		fail("no command " + label);
	}

	@Test
	public void startShowsLogo()
	{
		assertNotNull(midlet.log.image_huayulog);
	}

	@Test
	public void testAppendsReadingsAndBackShowsLogo() throws Exception
	{
		press("test");
		waitForCurrent(midlet.form);
		press("Back");
		waitForCurrent(midlet.log);
		press("test");
		waitForCurrent(midlet.form);
		Form form = midlet.form;
		assertEquals("adc", form.getTitle());
		// Two presses of test with Back between them give 16 items, because Back does not clear
		// the form: each press appends seven readings and a newline item.
		assertEquals(16, form.size());
		for(int i = 0; i < 16; i++)
		{
			String text = ((StringItem) form.get(i)).getText();
			// For example, i = 9 expects adc.getData(1), and i = 7 or 15 expects the newline.
			assertEquals(i % 8 == 7 ? "\n" : Short.toString(midlet.adc.getData((byte) (i % 8))), text);
		}
	}

	@Test
	public void exitFreesLogoAndEnds()
	{
		press("Exit");
		assertNull(midlet.log);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void logoClearsWholeCanvas()
	{
		Image image = Image.createImage(midlet.log.getWidth(), midlet.log.getHeight());
		// Fills the image with the default black, so any pixel paint leaves untouched stays 0 in
		// its RGB bits and fails the check below.
		image.getGraphics().fillRect(0, 0, image.getWidth(), image.getHeight());
		midlet.log.paint(image.getGraphics());
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for(int i = 0; i < rgb.length; i++)
		{
			assertNotEquals("pixel " + i, 0, rgb[i] & 0xFFFFFF);
		}
	}

	@Test
	public void logoWithoutImageStillPaints()
	{
		/*- as loadResource leaves it when /logo.jpg is missing or can't be decoded -*/
		midlet.log.image_huayulog = null;
		// Reuses the full-canvas pixel check.
		logoClearsWholeCanvas();
	}
}
