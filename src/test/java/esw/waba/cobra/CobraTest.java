/*
 * Exercises Cobra and its game field under JUnit by calling onStart and posting events by hand:
 * pen presses go straight to a control, keys go to the window, and TIMER events go straight to the
 * field. The stub Timer fires only under a running Launcher window, so the snake moves only when a
 * test calls tick(). Tests set the field's public state (head and tail indices into its ring
 * arrays, mouse, gold, blocks) to build a case. They then check direction, score, the page shown
 * and the bytes of COBRA.DAT. clean() runs before each test, so its first start() finds no saved
 * settings or records.
 */
package esw.waba.cobra;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Before;
import org.junit.Test;
import waba.ui.Control;
import waba.ui.ControlEvent;
import waba.ui.KeyEvent;
import waba.ui.Launcher;
import waba.ui.PenEvent;

/**
 * Drives Cobra as the Launcher's window would, without one: pen presses, keys and timer ticks.
 */
public class CobraTest
{
 /** Cobra, telling which page follows the tab bar. */
 static class Window extends Cobra
 {
  /**
   * Container keeps tail as the child added last, so this is whichever page was added to the
   * window after the others.
   */
  Control page()
  {
   return tail;
  }
 }

 Window c;
 CobraField f;

 @Before
 public void clean()
 {
  // COBRA.cat is where the Catalog stub keeps a catalog named COBRA, used when the platform is
  // PalmOS.
  new java.io.File("COBRA.DAT").delete();
  new java.io.File("COBRA.cat").delete();
  // With the property gone, Vm.getPlatform returns "Java", so saving goes to COBRA.DAT.
  System.clearProperty("waba.platform");
  // MainWindow reads the screen size in its constructor, so this must be set before start() builds
  // the window.
  Launcher.width = 160;
  Launcher.height = 160;
 }

 void start()
 {
  c = new Window();
  c.onStart();
  f = c.cfGame;
 }

 /**
  * Posting to the target skips Container.find, so x and y are taken relative to t itself;
  * postEvent then carries the event up through every parent to the window.
  */
 static void press(Control t, int x, int y)
 {
  PenEvent pe = new PenEvent();
  pe.type = PenEvent.PEN_DOWN;
  pe.x = x;
  pe.y = y;
  pe.target = t;
  t.postEvent(pe);
 }

 static void press(Control t)
 {
  press(t, 1, 1);
 }

 /**
  * Codes follow Launcher.KEYS: 75000 page up, 75004 up, 75005 down, 75006 left, 75007 right, 75009
  * Enter, 75012 Escape.
  */
 void key(int k)
 {
  KeyEvent ke = new KeyEvent();
  ke.type = KeyEvent.KEY_PRESS;
  ke.key = k;
  ke.target = c;
  c.postEvent(ke);
 }

 void tick()
 {
  f.onEvent(new ControlEvent(ControlEvent.TIMER, f));
 }

 /** Puts a mouse just right of the head and moves on to it; no gold comes of it. */
 void eat()
 {
  f.mouseX = f.cobraX[f.cobraHead] + 1;
  f.mouseY = f.cobraY[f.cobraHead];
  tick();
  // Clearing mouse and gold keeps later ticks from meeting them, so the tests count only the moves
  // they set up.
  f.mouseX = f.mouseY = f.goldLife = 0;
 }

 /** Runs on right, out of the mice's and gold's way, into the wall. */
 void endGame()
 {
  f.mouseX = f.mouseY = f.goldLife = 0;
  // From column 10, where a new game puts the head, 20 ticks to the right take it past column 19,
  // the last one a mouse can use.
  for (int i = 0; i < 20; i++)
   tick();
  assertTrue(f.endOfGame);
 }

 static byte[] dat() throws Exception
 {
  return Files.readAllBytes(Paths.get("COBRA.DAT"));
 }

 @Test
 public void startShowsARunningGameAndTheDoubleFieldOnABigScreen()
 {
  start();
  assertSame(c.cGame, c.page());
  assertTrue(f.runCobra);
  assertEquals(1, f.size);
  Launcher.width = 240;
  Launcher.height = 320;
  start();
  assertEquals(2, f.size);
  assertEquals(203, f.getRect().width);
 }

 @Test
 public void ticksMoveEatByTheLevelAndEndAtTheWall()
 {
  start();
  press(c.tabOptions);
  press(c.rdExpert);
  press(c.tabGame);
  press(c.bPause);
  f.mouseX = f.mouseY = 0;
  tick();
  assertEquals(11, f.cobraX[f.cobraHead]);
  assertEquals(10, f.cobraHead - f.cobraTail);
  eat();
  // At the expert level one mouse scores 3, while a beginner mouse scores 1, as the record test's
  // "0001" shows.
  assertEquals(3, f.getScore());
  assertEquals(11, f.cobraHead - f.cobraTail);
  endGame();
  assertEquals("00001 games played", c.lbGames.getText());
 }

 @Test
 public void theBodyRunsOnAcrossTheEndOfItsRing()
 {
  start();
  for (int i = 0; i < 11; i++)
  {
   // The 11 segments fill slots 392 to 399 and then 0 to 2: with i = 8, (392 + 8) % 400 = 0, and
   // with i = 10 the head is at slot 2.
   f.cobraX[(392 + i) % 400] = i;
   f.cobraY[(392 + i) % 400] = 10;
  }
  f.cobraTail = 392;
  f.cobraHead = 2;
  f.mouseX = f.mouseY = 0;
  tick();
  assertFalse(f.endOfGame);
  assertEquals(3, f.cobraHead);
  assertEquals(11, f.cobraX[3]);
 }

 @Test
 public void aMouseCanLandInTheLastRowAndColumn()
 {
  start();
  f.mouseX = f.mouseY = 0;
  // Pinning random to 440 must place the mouse at 19, 19, the last column and row.
  f.random = 440;
  f.newFeature("Mouse");
  assertEquals(19, f.mouseX);
  assertEquals(19, f.mouseY);
 }

 @Test
 public void goldScoresTenfoldLeavesABlockAndFades()
 {
  start();
  f.mouseX = f.mouseY = 0;
  tick();
  f.goldX = 12;
  f.goldY = 10;
  f.goldLife = 40;
  tick();
  assertEquals(10, f.getScore());
  assertEquals(0, f.nBlock);
  assertEquals(1, f.blockX[0]);
  assertEquals(10, f.blockY[0]);
  assertEquals(10, f.cobraHead - f.cobraTail);
  // Moving the block to column 13 puts it straight in the head's path.
  f.blockX[0] = 13;
  tick();
  assertTrue(f.endOfGame);

  press(c.bOk);
  press(c.bNew);
  f.newFeature("Gold");
  f.goldX = f.goldY = f.mouseX = f.mouseY = 0;
  // Right, down, left and up, each held for 5 ticks, drive the 10-long snake round a square, so it
  // meets neither wall nor itself for the 40 ticks the gold lasts.
  int keys[] = {75007, 75005, 75006, 75004};
  for (int i = 0; i < 40; i++)
  {
   assertTrue(f.goldLife > 0);
   if (i % 5 == 0)
    key(keys[i / 5 % 4]);
   tick();
  }
  assertFalse(f.endOfGame);
  assertEquals(0, f.goldLife);
 }

 @Test
 public void buttonsKeysAndTapsSteer()
 {
  start();
  press(c.bLeft);
  // Steering into the opposite direction is ignored.
  assertEquals('R', f.direction);
  press(c.bUp);
  press(c.bDown);
  assertEquals('U', f.direction);
  press(c.bLeft);
  press(c.bRight);
  assertEquals('L', f.direction);
  key(75005);
  assertEquals('D', f.direction);
  key(75007);
  // From R, page up steers up like the up key.
  key(75000);
  assertEquals('U', f.direction);
  key(75006);
  assertEquals('L', f.direction);

  press(c.tabOptions);
  press(c.ckTurn);
  // With turning on, up turns to the snake's left and down to its right: heading L, up gives D;
  // heading D, down gives L.
  key(75004);
  assertEquals('D', f.direction);
  key(75005);
  assertEquals('L', f.direction);
  press(c.ckInverted);
  key(75004);
  // Inverted swaps the two: heading L, up now turns right, to U.
  assertEquals('U', f.direction);

  // Taps are relative to the field's corner; each one names the direction of the region it lands
  // in.
  press(f, 51, 5);
  assertEquals('U', f.direction);
  press(f, 5, 51);
  assertEquals('L', f.direction);
  press(f, 20, 90);
  assertEquals('D', f.direction);
  press(f, 90, 20);
  assertEquals('R', f.direction);
 }

 @Test
 public void newGameAndPauseByButtonsKeysAndTabs()
 {
  start();
  tick();
  press(c.bNew);
  assertEquals(10, f.cobraX[f.cobraHead]);
  press(c.bPause);
  assertEquals("Run", c.bPause.getText());
  tick();
  assertEquals(10, f.cobraX[f.cobraHead]);
  key(75012);
  assertEquals("Pause", c.bPause.getText());
  tick();
  assertEquals(11, f.cobraX[f.cobraHead]);
  key(75012);
  // Escape resumes the game, then pauses it again; Enter then starts a new running game, back at
  // column 10.
  key(75009);
  assertEquals("Pause", c.bPause.getText());
  assertEquals(10, f.cobraX[f.cobraHead]);

  press(c.tabScores);
  assertSame(c.cScores, c.page());
  assertEquals("Run", c.bPause.getText());
  assertFalse(f.runCobra);
  // While the scores page is shown, neither Escape nor Enter restarts the game.
  key(75012);
  key(75009);
  assertEquals("Run", c.bPause.getText());
 }

 @Test
 public void eachOptionIsSavedAtOnceAndReadBack() throws Exception
 {
  start();
  tick();
  press(c.tabOptions);
  press(c.ckSound);
  // Each option has its own byte: 0 sound, 1 gold, 2 level, 3 turning, 4 inverted.
  assertEquals('N', dat()[0]);
  press(c.ckGold);
  assertEquals('N', dat()[1]);
  press(c.rdIntermediate);
  assertEquals('I', dat()[2]);
  assertEquals(10, f.cobraX[f.cobraHead]);
  assertFalse(f.runCobra);
  press(c.ckTurn);
  assertEquals('Y', dat()[3]);
  press(c.ckInverted);
  assertEquals('Y', dat()[4]);

  start();
  assertFalse(c.ckSound.getChecked() || f.doSound || c.ckGold.getChecked() || f.doGold);
  assertTrue(c.rdIntermediate.getChecked() && !c.rdBeginner.getChecked());
  assertEquals(2, f.level);
  assertTrue(c.ckTurn.getChecked() && f.turn && c.ckInverted.getChecked() && f.inverted);
 }

 @Test
 public void aNewRecordAsksForTheNameAndResetClearsThem() throws Exception
 {
  String pad = "                              ";
  start();
  eat();
  endGame();
  assertSame(c.cName, c.page());
  assertEquals("0001", c.lbBegScore.getText());
  c.edName.setText("Ann");
  press(c.bOk);
  // Names are padded with spaces to 30 characters, and longer ones are cut to 30.
  assertEquals("Ann" + pad.substring(3), c.lbBegName.getText());
  assertSame(c.cGame, c.page());

  press(c.bNew);
  endGame();
  assertSame(c.cGame, c.page());
  press(c.bNew);
  eat();
  eat();
  endGame();
  c.edName.setText("Bartholomew Montgomery-Fitzwilliam");
  press(c.bOk);
  assertEquals("0002", c.lbBegScore.getText());
  assertEquals("Bartholomew Montgomery-Fitzwil", c.lbBegName.getText());
  // The beginner's record score is stored at bytes 5 to 8, and the name at bytes 17 to 46.
  assertEquals("0002Bartholomew Montgomery-Fitzwil", new String(dat(), 5, 4) + new String(dat(), 17, 30));

  press(c.tabScores);
  press(c.bReset);
  assertEquals("0000", c.lbBegScore.getText());
  assertEquals("Anonymous" + pad.substring(9), c.lbBegName.getText());
  assertEquals("0000", new String(dat(), 5, 4));
 }

 @Test
 public void theRecordIsSavedOnExitAndReadBackFromFileOrCatalog() throws Exception
 {
  start();
  endGame();
  c.onExit();
  // Exiting writes the whole 113-byte record file.
  assertEquals(113, dat().length);
  start();
  assertEquals("00001 games played", c.lbGames.getText());

  // A 50-byte file is not read as a record file; start deletes it and begins from zero games.
  Files.write(Paths.get("COBRA.DAT"), new byte[50]);
  start();
  assertFalse(new java.io.File("COBRA.DAT").exists());
  assertEquals("00000 games played", c.lbGames.getText());

  // On PalmOS the settings and records go to the COBRA catalog instead of COBRA.DAT.
  System.setProperty("waba.platform", "PalmOS");
  start();
  endGame();
  press(c.tabOptions);
  press(c.rdExpert);
  c.onExit();
  assertFalse(new java.io.File("COBRA.DAT").exists());
  start();
  assertTrue(c.rdExpert.getChecked());
  assertEquals("00001 games played", c.lbGames.getText());
 }

 @Test
 public void anUnregisteredCopyAsksForTheKeyAfterFifteenGames()
 {
  start();
  for (int i = 0; i < 15; i++)
  {
   press(c.bNew);
   endGame();
  }
  c.onExit();
  start();
  assertSame(c.cGame, c.page());
  press(c.bNew);
  endGame();
  c.onExit();

  start();
  // Fifteen games still leave the game page first; after the sixteenth, start opens the key page
  // with the game stopped.
  assertSame(c.cKey, c.page());
  assertFalse(f.runCobra);
  c.edKey.setText("12345678");
  press(c.bKey);
  assertFalse(c.registered);
  assertEquals("UNREGISTERED COPY!", c.lbRegistered.getText());
  assertSame(c.cGame, c.page());
  assertEquals("Run", c.bPause.getText());
  assertEquals(10, f.cobraX[f.cobraHead]);
  assertFalse(f.runCobra);
 }

 @Test
 public void aGameEndsWithThreeBeepsOnlyWithSoundOn()
 {
  PrintStream out = System.out;
  ByteArrayOutputStream bells = new ByteArrayOutputStream();
  System.setOut(new PrintStream(bells));
  try
  {
   start();
   endGame();
   // Sound.beep prints BEL, so each beep at the end of a game shows here as one character.
   assertEquals("\007\007\007", bells.toString());
   press(c.tabOptions);
   press(c.ckSound);
   press(c.tabGame);
   press(c.bNew);
   endGame();
   assertEquals("\007\007\007", bells.toString());
  }
  finally
  {
   System.setOut(out);
  }
 }
}
