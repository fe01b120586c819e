/* Stands in for the Waba VM's class library: a tab of a TabBar. */
package waba.ui;

import java.awt.Color;

public class Tab extends Button
{
 public Tab(String text)
 {
  super(text);
 }

 /**
  * The active tab is white on black.
  */
 void draw(java.awt.Graphics g)
 {
  if (((TabBar)parent).active == this)
  {
   g.fillRect(0, 0, width, height);
   g.setColor(Color.white);
  }
  super.draw(g);
 }

 /**
  * A pen press makes the tab the active one, then posts PRESSED.
  */
 public void onEvent(Event e)
 {
  if (e.type == PenEvent.PEN_DOWN)
   ((TabBar)parent).setActiveTab(this);
  super.onEvent(e);
 }
}
