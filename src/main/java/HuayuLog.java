/*
 * Shows a logo image centred on a white screen. The constructor loads the image and works out its
 * offsets from the canvas size at that moment, and paint reuses those stored values. After
 * freeMemory drops the image, paint fills only the white background.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HuayuLog extends Canvas
{
	 Image image_huayulog 	  = null;
	 private int ixoffset     = 0;
	 private int iyoffset     = 0;
	 private int width        = 0;
	 private int height       = 0;
	 
	 public HuayuLog()
	 {
		 super();
		 loadResource();
	 }
	 
	 public void freeMemory()
	 {
		 image_huayulog = null;
	 }
	 
	 public void loadResource()
	 {
		 int widthimg  = 0;
		 int heightimg = 0;
		 
		 // The canvas size is read here, not in paint, so the centring and the fill area keep the
		 // size seen when loading.
		 width  = getWidth();
		 height = getHeight();
		 
		 try
		 {
			 image_huayulog = Image.createImage("/logo.jpg");
			 
			 widthimg  = image_huayulog.getWidth();
			 heightimg = image_huayulog.getHeight();
			 
			 // Example: a 240-pixel canvas and a 200-pixel image give an offset of 20. An image
			 // wider than the canvas is pinned at 0, so its left edge shows and the rest is
			 // clipped.
			 if(widthimg <= width)
			 {
				 ixoffset = (width-widthimg)/2;
			 }
			 else
			 {
				 ixoffset = 0;
			 }
			 
			 if(heightimg <= height)
			 {
				 iyoffset = (height-heightimg)/2;
			 }
			 else
			 {
				 iyoffset = 0;
			 }
		 }
		 catch(IOException ioex)
		 {
			 // On failure the image stays null, and paint then draws only the white fill.
			 ioex.printStackTrace();
		 }		
	 }

	 protected void paint(Graphics g)
	 { 
		 g.setColor( 0xFFFFFF);
		 g.fillRect( 0, 0, width,height);
		 if(image_huayulog != null)
		 {
			 g.drawImage( image_huayulog, ixoffset, iyoffset, Graphics.TOP | Graphics.LEFT);
		 }
	 }
}
