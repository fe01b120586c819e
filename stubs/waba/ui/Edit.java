/* Stands in for the Waba VM's class library: a one-line text box. */
package waba.ui;

import java.awt.FontMetrics;

public class Edit extends Label
{
 /** Where typed characters go in: the count of characters before it. */
 int cursor;

 public Edit()
 {
  super("", 0);
 }

 public void setText(String s)
 {
  cursor = s.length();
  super.setText(s);
 }

 /**
  * An outline and the text, with the cursor while the Launcher's keys come here.
  */
 void draw(java.awt.Graphics g)
 {
  g.drawRect(0, 0, width - 1, height - 1);
  g.translate(2, 0);
  if (Launcher.screen != null && Launcher.screen.focus == this)
  {
   int cx = g.getFontMetrics().stringWidth(text.substring(0, cursor));
   g.drawLine(cx, 3, cx, height - 4);
  }
  super.draw(g);
 }

 /**
  * A pen press puts the cursor after the characters left of the pen; a typed character goes in at
  * the cursor, and backspace (8) takes out the one before it.
  */
 public void onEvent(Event e)
 {
  if (e.type == PenEvent.PEN_DOWN)
  {
   FontMetrics fm = screen().getFontMetrics();
   cursor = 0;
   while (cursor < text.length() && 2 + fm.stringWidth(text.substring(0, cursor + 1)) <= ((PenEvent)e).x)
    cursor++;
  }
  else if (e.type == KeyEvent.KEY_PRESS)
  {
   int k = ((KeyEvent)e).key;
   if (k == 8 && cursor > 0)
   {
    text = text.substring(0, cursor - 1) + text.substring(cursor);
    cursor--;
   }
   else if (k >= ' ' && k < 256)
   {
    text = text.substring(0, cursor) + (char)k + text.substring(cursor);
    cursor++;
   }
  }
  repaint();
 }
}
