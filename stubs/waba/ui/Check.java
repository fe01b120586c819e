/* Stands in for the Waba VM's class library: a check box with its text. */
package waba.ui;

public class Check extends Label
{
 boolean checked;

 public Check(String text)
 {
  super(text, 0);
 }

 public boolean getChecked()
 {
  return checked;
 }

 public void setChecked(boolean b)
 {
  checked = b;
  repaint();
 }

 /**
  * A box, filled while checked, then the text.
  */
 void draw(java.awt.Graphics g)
 {
  int top = (height - 10) / 2;
  g.drawRect(0, top, 9, 9);
  if (checked)
   g.fillRect(2, top + 2, 6, 6);
  g.translate(13, 0);
  super.draw(g);
 }

 /**
  * A pen press turns the box over, then posts PRESSED.
  */
 public void onEvent(Event e)
 {
  if (e.type == PenEvent.PEN_DOWN)
  {
   setChecked(!checked);
   postEvent(new ControlEvent(ControlEvent.PRESSED, this));
  }
 }
}
