/* Stands in for the Waba VM's class library: a line of text. */
package waba.ui;

import java.awt.FontMetrics;

public class Label extends Control
{
 String text;
 int align;

 public Label(String text)
 {
  this(text, 0);
 }

 /**
  * align is 0 for text on the left, 1 for text in the middle.
  */
 public Label(String text, int align)
 {
  this.text = text;
  this.align = align;
 }

 public String getText()
 {
  return text;
 }

 public void setText(String s)
 {
  text = s;
  repaint();
 }

 void draw(java.awt.Graphics g)
 {
  FontMetrics fm = g.getFontMetrics();
  g.drawString(text, (align == 1) ? (width - fm.stringWidth(text)) / 2 : 0, (height + fm.getAscent() - fm.getDescent()) / 2);
 }
}
