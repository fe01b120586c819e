/*
 * Stands in for the Waba VM's class library: a control, drawn into the screen image of the
 * MainWindow that it is added to.
 */
package waba.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import waba.fx.Graphics;
import waba.fx.Rect;

public class Control
{
 static final Font FONT = new Font("SansSerif", Font.PLAIN, 10);
 protected int x, y, width, height;
 Container parent;

 public void setRect(int x, int y, int width, int height)
 {
  this.x = x;
  this.y = y;
  this.width = width;
  this.height = height;
 }

 public Rect getRect()
 {
  return new Rect(x, y, width, height);
 }

 /**
  * The MainWindow that shows this control, null while it or a parent is not added to one.
  */
 MainWindow window()
 {
  Control c = this;
  while (c.parent != null)
   c = c.parent;
  return (c instanceof MainWindow) ? (MainWindow)c : null;
 }

 /**
  * Draws at this control's place in its window's screen, clipped to it; a control that is not
  * shown draws into a scratch image.
  */
 java.awt.Graphics screen()
 {
  MainWindow w = window();
  java.awt.Graphics g = (w == null ? new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB) : w.image).getGraphics();
  for (Control c = this; c != null; c = c.parent)
   g.translate(c.x, c.y);
  g.clipRect(0, 0, width, height);
  g.setFont(FONT);
  return g;
 }

 public Graphics createGraphics()
 {
  return new Graphics(screen());
 }

 public void repaint()
 {
  if (window() == null)
   return;
  java.awt.Graphics g = screen();
  g.setColor(Color.white);
  g.fillRect(0, 0, width, height);
  g.setColor(Color.black);
  draw(g);
 }

 /**
  * Paints the control on g, which starts at its top left corner: the stand-in's controls paint
  * here, a program's own in onPaint.
  */
 void draw(java.awt.Graphics g)
 {
  onPaint(new Graphics(g));
 }

 /**
  * Hands e to this control's onEvent, then to each parent's up to the MainWindow.
  */
 public void postEvent(Event e)
 {
  for (Control c = this; c != null; c = c.parent)
   c.onEvent(e);
 }

 public Timer addTimer(int millis)
 {
  return new Timer(this, millis);
 }

 public void removeTimer(Timer t)
 {
  if (t != null)
   t.stop();
 }

 public void onPaint(Graphics g)
 {
 }

 public void onEvent(Event e)
 {
 }
}
