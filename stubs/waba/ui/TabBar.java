/* Stands in for the Waba VM's class library: a row of tabs. */
package waba.ui;

public class TabBar extends Container
{
 Tab active;

 public void setActiveTab(Tab t)
 {
  active = t;
  repaint();
 }

 /**
  * The tabs share the bar's width, in the order they were added.
  */
 public void setRect(int x, int y, int width, int height)
 {
  super.setRect(x, y, width, height);
  int n = children.size();
  for (int i = 0; i < n; i++)
   children.get(i).setRect(i * width / n, 0, (i + 1) * width / n - i * width / n, height);
 }
}
