/* Stands in for the Waba VM's class library: a radio button, drawn as a check box. */
package waba.ui;

public class Radio extends Check
{
 public Radio(String text)
 {
  super(text);
 }

 /**
  * A pen press checks it, then posts PRESSED.
  */
 public void onEvent(Event e)
 {
  if (e.type == PenEvent.PEN_DOWN)
  {
   setChecked(true);
   postEvent(new ControlEvent(ControlEvent.PRESSED, this));
  }
 }
}
