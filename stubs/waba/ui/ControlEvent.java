/* Stands in for the Waba VM's class library: an event of a control. */
package waba.ui;

public class ControlEvent extends Event
{
 /** A button, tab, check or radio was pressed; a timer ran out. */
 public static final int PRESSED = 300, TIMER = 301;

 public ControlEvent(int type, Control target)
 {
  this.type = type;
  this.target = target;
 }
}
