/* Stands in for the Waba VM's class library: the program's window, the size of the screen. */
package waba.ui;

import java.awt.image.BufferedImage;

public class MainWindow extends Container
{
 /** The screen: what the Launcher's window shows. */
 BufferedImage image;

 public MainWindow()
 {
  setRect(0, 0, Launcher.width, Launcher.height);
  image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
 }

 public void onStart()
 {
 }

 public void onExit()
 {
 }
}
