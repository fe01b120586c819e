/*
 * Stands in for the Waba VM's class library: a timer that delivers ControlEvent.TIMER to its
 * control's onEvent every so many milliseconds, on the thread of the pen and key events, while
 * the Launcher's window runs. Without a window it never fires.
 */
package waba.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Timer
{
 javax.swing.Timer t;

 Timer(final Control c, int millis)
 {
  if (Launcher.screen == null)
   return;
  t = new javax.swing.Timer(millis, new ActionListener()
  {
   public void actionPerformed(ActionEvent e)
   {
    c.onEvent(new ControlEvent(ControlEvent.TIMER, c));
    Launcher.screen.repaint();
   }
  });
  t.start();
 }

 void stop()
 {
  if (t != null)
   t.stop();
 }
}
