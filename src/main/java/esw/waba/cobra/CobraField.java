/*
 * A snake game on a 20 by 20 grid, drawn as a control. The body lives in a 400-slot circular
 * buffer walked backward from cobraHead toward cobraTail. Each timer tick while running calls
 * moveCobra, which finds the new head cell and checks walls, body and blocks. It then moves the
 * tail, grows on a mouse, or turns the tail cell into a block on gold, drawing only the changed
 * cells. newFeature places mice and gold on free cells using one shared pseudo-random state seeded
 * from the clock. startGame resets everything and restarts the timer, and every drawing call
 * scales by size.
 */
package esw.waba.cobra;

import waba.fx.Graphics;
import waba.fx.Sound;
import waba.sys.Time;
import waba.ui.Control;
import waba.ui.ControlEvent;
import waba.ui.Event;
import waba.ui.PenEvent;
import waba.ui.Timer;

public class CobraField extends Control
{
  /**
   * random holds the generator state, always 0..998 once seeded; nBlock is the index of the last
   * block, so -1 means no blocks; goldLife counts ticks left for the gold, and 0 means none is
   * shown; nmice counts mice eaten since gold last appeared.
   */
  int cobraHead, cobraTail, mouseX, mouseY, score, size, level, goldX, goldY, goldLife, random, nmice, nBlock;
  /**
   * cobraX/cobraY form the circular body buffer with indices wrapping from 0 to 399; blockX/blockY
   * are filled from index 0 to nBlock.
   */
  int cobraX[]= new int[400], cobraY[]= new int[400], blockX[]= new int[400], blockY[]= new int[400];
  /**
   * Holds one of 'L', 'U', 'D' or 'R'; the default case of moveCobra treats any other value as
   * 'R'.
   */
  char direction;
  Timer tCobra;
  boolean runCobra, doSound, doGold, endOfGame, turn, inverted;

  public CobraField()
  {
    Time t1= new Time();
    // Seeds the generator from the clock; the % 999 keeps it in 0..998 like every later step.
    random= (t1.second + t1.millis + 97) * 97 % 999;
  }

  public void setDirLeft()
  {
    // Refuses an exact reversal, which would drive the head straight into the body.
    if (direction != 'R')
      direction= 'L';
  }
  
  /**
   * Sets an absolute heading whatever the turn mode, unlike setDirUp.
   */
  public void setButtonUp()
  {
    if (direction != 'D')
      direction= 'U';
  }

  public void setDirUp()
  {
    // In turn mode the up and down inputs rotate the heading instead of setting it, and inverted
    // swaps which of them turns left.
    if (!turn)
    {
      if (direction != 'D')
        direction= 'U';
    }
    else if (!inverted)
      left();
    else
      right();
  }

  public void setButtonDown()
  {
    if (direction != 'U')
      direction= 'D';
  }
  
  public void setDirDown()
  {
    if (!turn)
    {
      if (direction != 'U')
        direction= 'D';
    }
    else if (!inverted)
      right();
    else
      left();
  }
  
  public void setDirRight()
  {
    if (direction != 'L')
      direction= 'R';
  }

  public void setSize(int size)
  {
    this.size= size;
  }

  protected void right()
  {
    // Rotates clockwise as seen on screen, with y growing downward: L to U, U to R, R to D, D to
    // L.
    if (direction == 'L')
      direction= 'U';
    else if (direction == 'U')
      direction= 'R';
    else if (direction == 'D')
      direction= 'L';
    else if (direction == 'R')
      direction= 'D';
  }

  protected void left()
  {
    // Rotates counterclockwise, the inverse of right().
    if (direction == 'L')
      direction= 'D';
    else if (direction == 'U')
      direction= 'L';
    else if (direction == 'D')
      direction= 'R';
    else if (direction == 'R')
      direction= 'U';
  }

  public void run()
  {
    runCobra= true;
  }

  public void pause()
  {
    runCobra= false;
  }

  public void setSound(boolean s)
  {
    doSound= s;
  }  

  public void setGold(boolean g)
  {
    doGold= g;
  }

  public void setBeginner()
  {
    level= 1;
  }

  public void setIntermediate()
  {
    level= 2;
  }

  public void setExpert()
  {
    level= 3;
  }

  public void setTurn(boolean t)
  {
    turn= t;
  }

  public void setInverted(boolean i)
  {
    inverted= i;
  }

  public int getScore()
  {
    return score;
  }

  public void onPaint(Graphics g)
  {
    // Each cell is 5*size pixels, offset by a 2-pixel border, so the board spans 100*size+3 pixels
    // with an 18-pixel score strip below it. With size 2, cell (3,4) is outlined at (32,42), 9
    // pixels square.
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, 100 * size + 3, 100 * size + 19);
    g.setColor(0, 0, 0);
    g.drawRect(0, 0, 100 * size + 3, 100 * size + 3);
    g.drawRect(0, 100 * size + 2, 100 * size + 3, 18);
    // Walks back from the head; at index 0 it sets i to 400 so the i-- lands on 399, and it stops
    // before cobraTail.
    for (int i= cobraHead; i != cobraTail; i--)
    {
      g.drawRect(cobraX[i] * 5 * size + 2, cobraY[i] * 5 * size + 2, 5 * size - 1, 5 * size - 1);
      if (i - 1 < 0)
        i= 400;
    }
    g.fillRect(mouseX * 5 * size + 2, mouseY * 5 * size + 2, 5 * size - 1, 5 * size - 1);
    if (goldLife > 0)
    {
      // Draws the gold as a diamond joining the midpoints of its cell's edges.
      g.drawLine(goldX * 5 * size + 2, goldY * 5 * size + 2 + 2 * size, goldX * 5 * size + 2 + 2 * size, goldY * 5 * size + 2);
      g.drawLine(goldX * 5 * size + 2 + 2 * size, goldY * 5 * size + 2, (goldX + 1) * 5 * size, goldY * 5 * size + 2 + 2 * size);
      g.drawLine((goldX + 1) * 5 * size, goldY * 5 * size + 2 + 2 * size, goldX * 5 * size + 2 + 2 * size, (goldY + 1) * 5 * size);
      g.drawLine(goldX * 5 * size + 2 + 2 * size, (goldY + 1) * 5 * size, goldX * 5 * size + 2, goldY * 5 * size + 2 + 2 * size);
    }
    // Draws each block as an X; with nBlock at -1 the loop does not run.
    for (int i= nBlock; i >= 0; i--)
    {
      g.drawLine(blockX[i] * 5 * size + 2, blockY[i] * 5 * size + 2, (blockX[i] + 1) * 5 * size, (blockY[i] + 1) * 5 * size);
      g.drawLine(blockX[i] * 5 * size + 2, (blockY[i] + 1) * 5 * size, (blockX[i] + 1) * 5 * size, blockY[i] * 5 * size + 2);
    }
    if (!endOfGame)
      g.drawText("Score: " + score, 2, 101 * size + 4);
    else
      g.drawText("Score: " + score + " (ended)", 2, 101 * size + 4);
  }

  public void startGame()
  {
    // Places the body on row 10 at x 1..10, indices 1..10, with the head at (10,10) heading right.
    cobraHead= 10;
    cobraTail= 0;
    for (int i= cobraHead; i != cobraTail; i--)
      cobraX[i]= i;
    for (int i= cobraHead; i != cobraTail; i--)
      cobraY[i]= 10;
    direction= 'R';
    // The mouse is placed before goldLife and nBlock are reset, so its placement still avoids the
    // previous game's gold and blocks.
    newFeature("Mouse");
    goldLife= goldX= goldY= nmice= 0;
    nBlock= -1;
    score= 0;
    endOfGame= false;
    runCobra= true;
    repaint();
    // Drops the old timer so that restarting does not leave two timers ticking. Levels 1 and 2 get
    // 500 and 250 ms, and any other level, including the unset 0, gets 125 ms.
    removeTimer(tCobra);
    if (level == 1)
      tCobra= addTimer(500);
    else if (level == 2)
      tCobra= addTimer(250);
    else
      tCobra= addTimer(125);
  }

  public void newFeature(String feature)
  {
  int x, y;
  boolean created= false;
    // Keeps drawing coordinates until a cell is free of body, mouse, live gold and blocks.
    while (created == false)
    {
      // Steps x to (97x+97) mod 999 and takes the result mod 20 for a 0..19 coordinate. From
      // random 100: 9797 % 999 = 806 gives x 6, then 78279 % 999 = 357 gives y 17.
      random= (random * 97 + 97) % 999;
      x= random % 20;
      random= (random * 97 + 97) % 999;
      y= random % 20;
      created= true;
      for (int i= cobraHead; i != cobraTail; i--)
      {
        if (cobraX[i] == x && cobraY[i] == y)
          created= false;
        if (i - 1 < 0)
          i= 400;
      }
      if (cobraX[cobraTail] == x && cobraY[cobraTail] == y)
        created= false;
      if (mouseX == x && mouseY == y)
        created= false;
      if (goldLife > 0 && goldX == x && goldY == y)
        created= false;
      for (int i= nBlock; i >= 0; i--)
        if (blockX[i] == x && blockY[i] == y)
          created= false;
      // A feature string other than "Mouse" or "Gold" still ends the loop, but nothing is placed.
      if (created == true && feature.equals("Mouse"))
      {
        mouseX= x;
        mouseY= y;
      }
      else if (created == true && feature.equals("Gold"))
      {
        // Gold lasts 40 ticks before the countdown below removes it.
        goldLife= 40;
        goldX= x;
        goldY= y;
      }
    }
  }

  public boolean moveCobra()
  {
  // Draws straight onto the control for each move instead of repainting the whole board.
  Graphics g= createGraphics();
  boolean eatMouse, eatGold;
  int newHeadX, newHeadY, i;
    switch (direction)
    {
      case 'L':
      {
        newHeadX= cobraX[cobraHead] - 1;
        newHeadY= cobraY[cobraHead];
        break;
      }
      case 'U':
      {
        newHeadX= cobraX[cobraHead];
        newHeadY= cobraY[cobraHead] - 1;
        break;
      }
      case 'D':
      {
        newHeadX= cobraX[cobraHead];
        newHeadY= cobraY[cobraHead] + 1;
        break;
      }
      case 'R':
      {
        newHeadX= cobraX[cobraHead] + 1;
        newHeadY= cobraY[cobraHead];
        break;
      }
      default:
      {
        newHeadX= cobraX[cobraHead] + 1;
        newHeadY= cobraY[cobraHead];
        break;
      }
    }
    // The board's cells run 0..19 on both axes, so stepping past an edge ends the game.
    if (newHeadX < 0 || newHeadX > 19 || newHeadY < 0 || newHeadY > 19)
      endOfGame= true;
    else
    {
      // The check skips the cobraTail slot and wraps from 0 to 399.
      i= cobraHead;
      while (i != cobraTail)
      {
        if (cobraX[i] == newHeadX && cobraY[i] == newHeadY)
          endOfGame= true;
        if (i - 1 < 0)
          i= 399;
        else
          i--;
      }
      for (i= nBlock; i >= 0; i--)
        if (blockX[i] == newHeadX && blockY[i] == newHeadY)
          endOfGame= true;
    }
    eatMouse= (mouseX == newHeadX && mouseY == newHeadY);
    eatGold= (goldLife > 0 && goldX == newHeadX && goldY == newHeadY);
    if (!endOfGame)
    {
      // A plain move erases the tail cell and advances the tail, so the length stays the same.
      if (eatMouse == false && eatGold == false)
      {
        g.setColor(255, 255, 255);
        g.fillRect(cobraX[cobraTail] * 5 * size + 2, cobraY[cobraTail] * 5 * size + 2, 5 * size - 1, 5 * size - 1);
        if (cobraTail + 1 > 399)
          cobraTail= 0;
        else
          cobraTail++;
      }
      else if (eatMouse == true)
      {
        // A mouse scores the level number and leaves the tail in place, so the body grows by one.
        nmice++;
        score= score + level;
        newFeature("Mouse");
        g.setColor(255, 255, 255);
        g.fillRect(1, 100 * size + 3, 100 * size + 1, 16);
        g.setColor(0, 0, 0);
        g.drawText("Score: " + score, 2, 101 * size + 4);
        g.fillRect(mouseX * 5 * size + 2, mouseY * 5 * size + 2, 5 * size - 1, 5 * size - 1);
        if (doGold && goldLife <= 0)
        {
          random= (random * 97 + 97) % 999;
          // Gold appears when the next random value is 800 or more (199 of 999 values), or once
          // more than 10 mice have been eaten since the last gold.
          if (random >= 800 || nmice > 10)
          {
            nmice= 0;
            newFeature("Gold");
            g.drawLine(goldX * 5 * size + 2, goldY * 5 * size + 2 + 2 * size, goldX * 5 * size + 2 + 2 * size, goldY * 5 * size + 2);
            g.drawLine(goldX * 5 * size + 2 + 2 * size, goldY * 5 * size + 2, (goldX + 1) * 5 * size, goldY * 5 * size + 2 + 2 * size);
            g.drawLine((goldX + 1) * 5 * size, goldY * 5 * size + 2 + 2 * size, goldX * 5 * size + 2 + 2 * size, (goldY + 1) * 5 * size);
            g.drawLine(goldX * 5 * size + 2 + 2 * size, (goldY + 1) * 5 * size, goldX * 5 * size + 2, goldY * 5 * size + 2 + 2 * size);
          }
        }
      }
      else if (eatGold == true)
      {
        if (doSound == true)
          Sound.beep();
        goldLife= 0;
        // Gold scores ten times the level, so 20 at level 2. The vacated tail cell becomes a block
        // and the tail advances, so the length stays the same.
        score= score + level * 10;
        g.setColor(255, 255, 255);
        g.fillRect(1, 100 * size + 3, 100 * size + 1, 16);
        g.setColor(0, 0, 0);
        g.drawText("Score: " + score, 2, 101 * size + 4);
        nBlock++;
        blockX[nBlock]= cobraX[cobraTail];
        blockY[nBlock]= cobraY[cobraTail];
        g.setColor(255, 255, 255);
        g.fillRect(cobraX[cobraTail] * 5 * size + 2, cobraY[cobraTail] * 5 * size + 2, 5 * size - 1, 5 * size - 1);
        g.setColor(0, 0, 0);
        g.drawLine(blockX[nBlock] * 5 * size + 2, blockY[nBlock] * 5 * size + 2, (blockX[nBlock] + 1) * 5 * size, (blockY[nBlock] + 1) * 5 * size);
        g.drawLine(blockX[nBlock] * 5 * size + 2, (blockY[nBlock] + 1) * 5 * size, (blockX[nBlock] + 1) * 5 * size, blockY[nBlock] * 5 * size + 2);
        if (cobraTail + 1 > 399)
          cobraTail= 0;
        else
          cobraTail++;
      }
      g.setColor(255, 255, 255);
      g.fillRect(newHeadX * 5 * size + 2, newHeadY * 5 * size + 2, 5 * size - 1, 5 * size - 1);
      g.setColor(0, 0, 0);
      g.drawRect(newHeadX * 5 * size + 2, newHeadY * 5 * size + 2, 5 * size - 1, 5 * size - 1);
      // Advances the head with the same wrap at 399 that the tail uses.
      if (cobraHead + 1 > 399)
        cobraHead= 0;
      else
        cobraHead++;
      cobraX[cobraHead]= newHeadX;
      cobraY[cobraHead]= newHeadY;
      // Counts gold down once per tick. Over its last ten ticks it blinks, erased on even counts
      // and redrawn on odd ones, and at 1 it is erased for good.
      if (goldLife > 1)
      {
        goldLife--;
        if (goldLife <= 10)
        {
          if (goldLife % 2 == 0)
          {
            g.setColor(255, 255, 255);
            g.fillRect(goldX * 5 * size + 2, goldY * 5 * size + 2, 5 * size - 1, 5 * size - 1);
            g.setColor(0, 0, 0);
          }
          else
          {
            g.drawLine(goldX * 5 * size + 2, goldY * 5 * size + 2 + 2 * size, goldX * 5 * size + 2 + 2 * size, goldY * 5 * size + 2);
            g.drawLine(goldX * 5 * size + 2 + 2 * size, goldY * 5 * size + 2, (goldX + 1) * 5 * size, goldY * 5 * size + 2 + 2 * size);
            g.drawLine((goldX + 1) * 5 * size, goldY * 5 * size + 2 + 2 * size, goldX * 5 * size + 2 + 2 * size, (goldY + 1) * 5 * size);
            g.drawLine(goldX * 5 * size + 2 + 2 * size, (goldY + 1) * 5 * size, goldX * 5 * size + 2, goldY * 5 * size + 2 + 2 * size);
          }
        }
      }
      else if (goldLife == 1)
      {
        g.setColor(255, 255, 255);
        g.fillRect(goldX * 5 * size + 2, goldY * 5 * size + 2, 5 * size - 1, 5 * size - 1);
        g.setColor(0, 0, 0);
        goldLife= 0;
      }
    }
    else
    {
      // When the game ends, stops the ticks from moving the snake, beeps three times if sound is
      // on, and posts a ControlEvent of type 0 from this control.
      g.setColor(255, 255, 255);
      g.fillRect(1, 100 * size + 3, 100 * size + 1, 16);
      g.setColor(0, 0, 0);
      g.drawText("Score: " + score + " (ended)", 2, 101 * size + 4);
      runCobra= false;
      if (doSound)
      {
        Sound.beep();
        Sound.beep();
        Sound.beep();
      }
      postEvent(new ControlEvent(0, this));
    }
    return endOfGame;
  }

  public void onEvent(Event e)
  {
    // Pausing keeps the timer but ignores its ticks, and ticks after the game ends are ignored
    // too.
    if (e.type == ControlEvent.TIMER && runCobra && !endOfGame)
      moveCobra();
    else if (e.type == PenEvent.PEN_DOWN)
    {
      PenEvent pe= (PenEvent)e;
      // The tap splits the square board, width pixels wide, along its two diagonals, y=x and
      // y=width-x. Above both means up, below both means down, and otherwise left or right by
      // side. It assigns the heading without the reversal check.
      int y1= pe.x;
      int y2= width - pe.x;
      // With width 100, a tap at (30,10) gives y1 30 and y2 70, so 10 < 30 means 'U'; a tap at
      // (30,50) falls between them, giving 'L'.
      if (y1 < y2)
      {
        if (pe.y < y1)
          direction= 'U';
        else if (pe.y < y2)
          direction= 'L';
        else
          direction= 'D';
      }
      else
      {
        if (pe.y < y2)
          direction= 'U';
        else if (pe.y < y1)
          direction= 'R';
        else
          direction= 'D';
      }
    }
  }
}
