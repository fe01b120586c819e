/* Stands in for the Waba VM's class library: a control that holds others. */
package waba.ui;

import java.util.ArrayList;

public class Container extends Control
{
 ArrayList<Control> children = new ArrayList<Control>();
 /** The child added last. */
 protected Control tail;

 public void add(Control c)
 {
  children.add(c);
  c.parent = this;
  tail = c;
  repaint();
 }

 public void remove(Control c)
 {
  children.remove(c);
  c.parent = null;
  tail = children.isEmpty() ? null : children.get(children.size() - 1);
  repaint();
 }

 /**
  * Paints the children in the order they were added, each at its place.
  */
 void draw(java.awt.Graphics g)
 {
  for (Control c : children)
  {
   java.awt.Graphics cg = g.create(c.x, c.y, c.width, c.height);
   c.draw(cg);
   cg.dispose();
  }
 }

 /**
  * The control under the pen, the child added last first; pe's x and y become relative to it.
  */
 Control find(PenEvent pe)
 {
  for (int i = children.size() - 1; i >= 0; i--)
  {
   Control c = children.get(i);
   if (pe.x >= c.x && pe.y >= c.y && pe.x < c.x + c.width && pe.y < c.y + c.height)
   {
    pe.x -= c.x;
    pe.y -= c.y;
    return (c instanceof Container) ? ((Container)c).find(pe) : c;
   }
  }
  return this;
 }
}
