/*
 * Stands in for the Waba VM's class library: the VM's part that runs a program on the desktop.
 * java waba.ui.Launcher CLASS [WIDTH HEIGHT] creates the MainWindow class named on a screen of
 * that size (160 by 160, a Palm screen, when none is given), shows it in a window, calls
 * onStart, turns mouse presses into PEN_DOWN and keys into KEY_PRESS events, and calls onExit
 * when the window closes.
 */
package waba.ui;

import static java.awt.event.KeyEvent.*;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Launcher extends Canvas
{
 /** The screen's size, which a MainWindow takes. */
 public static int width = 160, height = 160;
 /** The running window, null while there is none. */
 static Launcher screen;
 /** The keys that the codes 75000, 75001, ... stand for, -1 where none does. */
 static final int KEYS[] = {VK_PAGE_UP, VK_PAGE_DOWN, -1, -1, VK_UP, VK_DOWN, VK_LEFT, VK_RIGHT, -1, VK_ENTER, -1, -1, VK_ESCAPE};
 MainWindow win;
 /** The control pressed last, which gets the keys while it is shown. */
 Control focus;

 public static void main(String args[]) throws Exception
 {
  if (args.length > 2)
  {
   width = Integer.parseInt(args[1]);
   height = Integer.parseInt(args[2]);
  }
  final MainWindow w = (MainWindow)Class.forName(args[0]).getDeclaredConstructor().newInstance();
  EventQueue.invokeLater(new Runnable()
  {
   public void run()
   {
    new Launcher(w);
   }
  });
 }

 Launcher(MainWindow w)
 {
  win = w;
  screen = this;
  setPreferredSize(new Dimension(width, height));
  addMouseListener(new MouseAdapter()
  {
   public void mousePressed(MouseEvent e)
   {
    PenEvent pe = new PenEvent();
    pe.type = PenEvent.PEN_DOWN;
    pe.x = e.getX();
    pe.y = e.getY();
    focus = win.find(pe);
    pe.target = focus;
    focus.postEvent(pe);
    repaint();
   }
  });
  addKeyListener(new KeyAdapter()
  {
   public void keyPressed(java.awt.event.KeyEvent e)
   {
    for (int i = 0; i < KEYS.length; i++)
     if (KEYS[i] == e.getKeyCode())
      key(75000 + i);
   }

   public void keyTyped(java.awt.event.KeyEvent e)
   {
    char c = e.getKeyChar();
    if (c == 8 || (c >= ' ' && c != 127))
     key(c);
   }
  });
  Frame f = new Frame(win.getClass().getSimpleName());
  f.addWindowListener(new WindowAdapter()
  {
   public void windowClosing(WindowEvent e)
   {
    win.onExit();
    System.exit(0);
   }
  });
  f.add(this);
  f.setResizable(false);
  f.pack();
  f.setVisible(true);
  requestFocus();
  win.onStart();
  repaint();
 }

 /**
  * Posts key k from the focus control, or from the window when that is not shown.
  */
 void key(int k)
 {
  KeyEvent ke = new KeyEvent();
  ke.type = KeyEvent.KEY_PRESS;
  ke.key = k;
  Control c = (focus != null && focus.window() == win) ? focus : win;
  ke.target = c;
  c.postEvent(ke);
  repaint();
 }

 public void update(java.awt.Graphics g)
 {
  paint(g);
 }

 public void paint(java.awt.Graphics g)
 {
  g.drawImage(win.image, 0, 0, null);
 }
}
