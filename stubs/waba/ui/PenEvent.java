/* Stands in for the Waba VM's class library: a press of the pen. */
package waba.ui;

public class PenEvent extends Event
{
 public static final int PEN_DOWN = 200;
 /** Where the pen went down, from the top left corner of the target. */
 public int x, y;
}
