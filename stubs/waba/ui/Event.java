/* Stands in for the Waba VM's class library: an event and the control it comes from. */
package waba.ui;

public class Event
{
 public int type;
 public Object target;
}
