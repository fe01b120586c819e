/* Stands in for the Waba VM's class library: a push button. */
package waba.ui;

public class Button extends Label
{
 public Button(String text)
 {
  super(text, 1);
 }

 void draw(java.awt.Graphics g)
 {
  g.drawRect(0, 0, width - 1, height - 1);
  super.draw(g);
 }

 /**
  * A pen press posts PRESSED from the button.
  */
 public void onEvent(Event e)
 {
  if (e.type == PenEvent.PEN_DOWN)
   postEvent(new ControlEvent(ControlEvent.PRESSED, this));
 }
}
