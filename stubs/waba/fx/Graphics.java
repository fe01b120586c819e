/* Stands in for the Waba VM's class library: drawing on the screen. */
package waba.fx;

import java.awt.Color;

public class Graphics
{
 java.awt.Graphics g;

 /**
  * Draws through g, whose origin is the top left corner of the control.
  */
 public Graphics(java.awt.Graphics g)
 {
  this.g = g;
 }

 public void setColor(int r, int g, int b)
 {
  this.g.setColor(new Color(r, g, b));
 }

 public void fillRect(int x, int y, int w, int h)
 {
  g.fillRect(x, y, w, h);
 }

 /**
  * Outlines the box w by h pixels whose far edges are x+w-1 and y+h-1.
  */
 public void drawRect(int x, int y, int w, int h)
 {
  g.drawRect(x, y, w - 1, h - 1);
 }

 public void drawLine(int x1, int y1, int x2, int y2)
 {
  g.drawLine(x1, y1, x2, y2);
 }

 /**
  * y is the top of the text, not its baseline.
  */
 public void drawText(String s, int x, int y)
 {
  g.drawString(s, x, y + g.getFontMetrics().getAscent());
 }
}
