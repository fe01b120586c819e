/*
 * Builds the game's tabbed window, routes button and key input to the CobraField, and saves and
 * restores settings, high scores, games played and registration state. Each tab shows one page
 * container; switching pages removes the last-added child and adds the new page. cGame is the page
 * the Game tab shows and can be swapped to the key-entry page or the name dialog, with cGameCopy
 * holding the real game page. packDat and unpackDat convert the controls to and from one fixed
 * 113-byte record. writeDat stores that record after most option changes and on exit, and readDat
 * restores it in onStart.
 */
package esw.waba.cobra;

import waba.io.Catalog;
import waba.io.File;
import waba.sys.Convert;
import waba.sys.Vm;
import waba.ui.Button;
import waba.ui.Check;
import waba.ui.Container;
import waba.ui.ControlEvent;
import waba.ui.Edit;
import waba.ui.Event;
import waba.ui.KeyEvent;
import waba.ui.Label;
import waba.ui.MainWindow;
import waba.ui.Radio;
import waba.ui.Tab;
import waba.ui.TabBar;

/**
 * The Cobra class is responsible for rendering the
 * TabBar and Containers with the buttons, labels,
 * etc.
 */
public class Cobra extends MainWindow
{
 TabBar tbarCobra = new TabBar();
 Tab tabGame = new Tab("Game"), tabOptions, tabScores, tabAbout;
 /**
  * cGame is reassigned between the game page, cKey and cName, so the Game tab shows whichever of
  * these it points to at that moment.
  */
 Container cGame, cGameCopy, cOptions, cScores, cAbout, cName, cKey;
 CobraField cfGame;
 Button bNew, bLeft, bUp, bDown, bRight, bPause, bReset, bOk, bKey;
 Check ckSound, ckGold, ckTurn, ckInverted;
 Radio rdBeginner, rdIntermediate, rdExpert;
 Label lbSound, lbGold, lbSkill, lbUpDown;
 Label lbBeginner, lbIntermediate, lbExpert;
 Label lbBegScore, lbIntScore, lbExpScore;
 Label lbBegName, lbIntName, lbExpName;
 Label lbCobra, lbPlatform, lbESW, lbURL, lbName, lbGames, lbPlease, lbInstructions, lbKey, lbRegistered;
 Edit edName, edKey;
 /**
  * Count of finished games; it is rebuilt from the stored five-digit field and decides whether the
  * key page replaces the game.
  */
 int nGames;
 boolean registered;

 /**
  * Every control must exist before resetDat runs at the end, because resetDat writes to the
  * checks, radios and labels directly.
  */
 public Cobra()
 {
  tbarCobra.add(tabGame);
  tabOptions = new Tab("Options");
  tbarCobra.add(tabOptions);
  tabScores = new Tab("Scores");
  tbarCobra.add(tabScores);
  tabAbout = new Tab("About");
  tbarCobra.add(tabAbout);
  tbarCobra.setRect(0, 0, width, 18);
  add(tbarCobra);

  // Each page fills the window below the 18-pixel tab bar: h is the remaining height and each page
  // starts at y = height - h.
  int h = height - tbarCobra.getRect().height, w = tbarCobra.getRect().width;
  cGame = new Container();
  cGame.setRect(0, height-h, w, h);
  cOptions = new Container();
  cOptions.setRect(0, height-h, w, h);
  cScores = new Container();
  cScores.setRect(0, height-h, w, h);
  cAbout = new Container();
  cAbout.setRect(0, height-h, w, h);

  h = cGame.getRect().height;
  w = cGame.getRect().width;
  cfGame = new CobraField();
  // The larger field (size 2, 203x220) is used only when the page is bigger than 222x205. It is
  // centred horizontally and sits 10 pixels above vertical centre; for example, a width of 240
  // gives x = 120 - 101 = 19.
  if ((h > 205) && (w > 222))
  {
   cfGame.setSize(2);
   cfGame.setRect(w/2-101, h/2-109-10, 203, 220);
  }
  else
  {
   cfGame.setSize(1);
   cfGame.setRect(w/2-51, h/2-59-10, 103, 120);
  }
  cGame.add(cfGame);
  bNew = new Button("New");
  bNew.setRect(1, h-18, 36, 16);
  cGame.add(bNew);
  bLeft = new Button("L");
  bLeft.setRect(w/2-16-20, h-18, 16, 16);
  cGame.add(bLeft);
  bUp = new Button("U");
  bUp.setRect(w/2-16-2, h-18, 16, 16);
  cGame.add(bUp);
  bDown = new Button("D");
  bDown.setRect(w/2, h-18, 16, 16);
  cGame.add(bDown);
  bRight = new Button("R");
  bRight.setRect(w/2+16+2, h-18, 16, 16);
  cGame.add(bRight);
  bPause = new Button("Pause");
  bPause.setRect(w-38, h-18, 36, 16);
  cGame.add(bPause);
  // Keeps a handle to the real game page so it can be restored after cGame points at cKey or
  // cName.
  cGameCopy = cGame;


  h = cOptions.getRect().height;
  w = cOptions.getRect().width;
  lbSound = new Label("Sound");
  lbSound.setRect(2, 1, w/2-2, 16);
  cOptions.add(lbSound);
  ckSound = new Check("On");
  ckSound.setRect(16, 17, w/2-2, 16);
  cOptions.add(ckSound);
  lbGold = new Label("Gold");
  lbGold.setRect(w/2+2, 1, w/2-2, 16);
  cOptions.add(lbGold);
  ckGold = new Check("On");
  ckGold.setRect(w/2+16, 17, w/2-2, 16);
  cOptions.add(ckGold);
  lbSkill = new Label("Skill Level");
  lbSkill.setRect(2, 33, w, 16);
  cOptions.add(lbSkill);
  rdBeginner = new Radio("Beginner");
  rdBeginner.setRect(16, 49, w, 16);
  cOptions.add(rdBeginner);
  rdIntermediate = new Radio("Intermediate");
  rdIntermediate.setRect(16, 65, w, 16);
  cOptions.add(rdIntermediate);
  rdExpert = new Radio("Expert");
  rdExpert.setRect(16, 81, w, 16);
  cOptions.add(rdExpert);
  lbUpDown = new Label("Up/Down keys turn Left/Right");
  lbUpDown.setRect(2, 97, w, 16);
  cOptions.add(lbUpDown);
  ckTurn = new Check("On");
  ckTurn.setRect(16, 113, w/2-2, 16);
  cOptions.add(ckTurn);
  ckInverted = new Check("Inverted");
  ckInverted.setRect(w/2+16, 113, w/2-2, 16);
  cOptions.add(ckInverted);


  h = cOptions.getRect().height;
  w = cOptions.getRect().width;
  lbBeginner = new Label("Beginner");
  lbBeginner.setRect(2, 1, w, 16);
  cScores.add(lbBeginner);
  lbBegScore = new Label("0000");
  lbBegScore.setRect(16, 17, w, 16);
  cScores.add(lbBegScore);
  // Names are padded to exactly 30 characters because packDat copies 30 characters from each name
  // label.
  lbBegName = new Label("Anonymous                     ");
  lbBegName.setRect(48, 17, w, 16);
  cScores.add(lbBegName);
  lbIntermediate = new Label("Intermediate");
  lbIntermediate.setRect(2, 33, w, 16);
  cScores.add(lbIntermediate);
  lbIntScore = new Label("0000");
  lbIntScore.setRect(16, 49, w, 16);
  cScores.add(lbIntScore);
  lbIntName = new Label("Anonymous                     ");
  lbIntName.setRect(48, 49, w, 16);
  cScores.add(lbIntName);
  lbExpert = new Label("Expert");
  lbExpert.setRect(2, 65, w, 16);
  cScores.add(lbExpert);
  lbExpScore = new Label("0000");
  lbExpScore.setRect(16, 81, w, 16);
  cScores.add(lbExpScore);
  lbExpName = new Label("Anonymous                     ");
  lbExpName.setRect(48, 81, w, 16);
  cScores.add(lbExpName);
  bReset = new Button("Reset");
  bReset.setRect(w/2-24, h-18, 48, 16);
  cScores.add(bReset);


  h = cAbout.getRect().height;
  w = cAbout.getRect().width;
  lbCobra = new Label("Cobra 3.0", 1);
  lbCobra.setRect(1, 1, w, 16);
  cAbout.add(lbCobra);
  lbPlatform = new Label("Running on " + Vm.getPlatform(), 1);
  lbPlatform.setRect(1, 18, w, 16);
  cAbout.add(lbPlatform);
  lbESW = new Label("(c) 1999, 2000 by Example Studio", 1);
  lbESW.setRect(1, 36, w, 16);
  cAbout.add(lbESW);
  lbURL = new Label("www.games.example", 1);
  lbURL.setRect(1, 54, w, 16);
  cAbout.add(lbURL);
  lbGames = new Label(" games played", 1);
  lbGames.setRect(1, 72, w, 16);
  cAbout.add(lbGames);
  lbRegistered = new Label("UNREGISTERED COPY!", 1);
  lbRegistered.setRect(1, 90, w, 16);
  cAbout.add(lbRegistered);


  // The name dialog is 100x56 and centred on the whole window rather than on a page.
  cName = new Container();
  cName.setRect(width/2-50, height/2-24, 100, 56);
  lbName = new Label("Name", 0);
  lbName.setRect(4, 1, 96, 16);
  cName.add(lbName);
  edName = new Edit();
  edName.setRect(4, 18, 96, 18);
  edName.setText("Anonymous");
  cName.add(edName);
  bOk = new Button("Ok");
  bOk.setRect(35, 37, 32, 16);
  cName.add(bOk);

  // To make cKey the same size of cGame
  h = cGame.getRect().height;
  w = cGame.getRect().width;
  cKey = new Container();
  // cKey uses the same rectangle as the game page so it can stand in for it without shifting the
  // layout.
  cKey.setRect(0, height-h, w, h);
  lbPlease = new Label("Please, register your copy!", 1);
  lbPlease.setRect(1, 1, w, 16);
  cKey.add(lbPlease);
  lbInstructions = new Label("Instructions at www.games.example", 1);
  lbInstructions.setRect(1, 18, w, 16);
  cKey.add(lbInstructions);
  lbKey = new Label("Enter key to register:", 1);
  lbKey.setRect(1, 36, w, 16);
  cKey.add(lbKey);
  edKey = new Edit();
  edKey.setRect(w/2-48, 54, 96, 18);
  edKey.setText("");
  cKey.add(edKey);
  bKey = new Button("Ok");
  bKey.setRect(w/2-18, 74, 32, 16);
  cKey.add(bKey);


  tbarCobra.setActiveTab(tabGame);
  // Loads defaults before any stored data, so a missing or short record leaves these values in
  // place.
  resetDat(); // reset dat and unregister
  // Added last, so the game page is the tail that the first tab switch removes.
  add(cGame);
 }

 /**
  * Runs after construction, so unpackDat can overwrite the defaults set by resetDat.
  */
 public void onStart()
 {
  readDat();
  // An unregistered copy with more than 15 games gets the key page instead of a running game. For
  // example, nGames 16 shows cKey and nGames 15 starts play.
  if ((registered == false) && (nGames > 15))
  {
   // Ask for registration instead of showing the game
   cGame = cKey;
   // Replaces the page added in the constructor with the key page.
   remove(tail);
   add(cKey);
  }
  else
  {
   cfGame.startGame();
  }
 }

 public void onExit()
 {
  writeDat();
 }

 /**
  * Handles tab presses, control presses, key presses and one event posted by cfGame, in a single
  * else-if chain where the first match wins.
  */
 public void onEvent(Event e)
 {
  if ((e.type == ControlEvent.PRESSED) && (e.target == tabGame))
  {
   remove(tail);
   add(cGame);
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == tabOptions))
  {
   // Leaving the game page always pauses play and sets the button text to "Run", so the pause
   // button's text matches the field's state.
   bPause.setText("Run");
   cfGame.pause();
   remove(tail);
   add(cOptions);
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == tabScores))
  {
   bPause.setText("Run");
   cfGame.pause();
   remove(tail);
   add(cScores);
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == tabAbout))
  {
   bPause.setText("Run");
   cfGame.pause();
   remove(tail);
   add(cAbout);
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bNew))
  {
   cfGame.startGame();
   bPause.setText("Pause");
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bLeft))
  {
   cfGame.setDirLeft();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bUp))
  {
   cfGame.setButtonUp();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bDown))
  {
   cfGame.setButtonDown();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bRight))
  {
   cfGame.setDirRight();
  } else
  if (e.type == KeyEvent.KEY_PRESS)
  {
   // Special key codes: steering, new game and pause
   KeyEvent ke = (KeyEvent) e;
   // Key 75006 steers left, 75004 or 75000 up, 75005 or 75001 down, and 75007 right. These keys
   // steer whatever page is shown.
   if (ke.key == 75006)
   {
    cfGame.setDirLeft();
   } else
   if ((ke.key == 75004) || (ke.key == 75000))
   {
    cfGame.setDirUp();
   } else
   if ((ke.key == 75005) || (ke.key == 75001))
   {
    cfGame.setDirDown();
   } else
   if (ke.key == 75007)
   {
    cfGame.setDirRight();
   } else
   if ((ke.key == 75009) && (tail == cGame))
   {
    cfGame.startGame();
    bPause.setText("Pause");
   } else
   if (((ke.key == 75012) || (ke.key == 27)) && (tail == cGame))
   {
    // The button's text stands for the field's state: "Pause" means running, so pressing it pauses
    // the game.
    if (bPause.getText().equals("Pause"))
    {
     bPause.setText("Run");
     cfGame.pause();
    }
    else
    {
     bPause.setText("Pause");
     cfGame.run();
    }
   }
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bPause))
  {
   if (bPause.getText().equals("Pause"))
   {
    bPause.setText("Run");
    cfGame.pause();
   }
   else
   {
    bPause.setText("Pause");
    cfGame.run();
   }
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == ckSound))
  {
   // Each option change is saved immediately, so the record stays current even if onExit is never
   // reached.
   cfGame.setSound(ckSound.getChecked());
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == ckGold))
  {
   cfGame.setGold(ckGold.getChecked());
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == rdBeginner))
  {
   // The radios are set by hand so exactly one is checked. Changing skill starts a fresh game and
   // pauses it at once.
   rdBeginner.setChecked(true);
   rdIntermediate.setChecked(false);
   rdExpert.setChecked(false);
   cfGame.setBeginner();
   cfGame.startGame();
   cfGame.pause();
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == rdIntermediate))
  {
   rdBeginner.setChecked(false);
   rdIntermediate.setChecked(true);
   rdExpert.setChecked(false);
   cfGame.setIntermediate();
   cfGame.startGame();
   cfGame.pause();
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == rdExpert))
  {
   rdBeginner.setChecked(false);
   rdIntermediate.setChecked(false);
   rdExpert.setChecked(true);
   cfGame.setExpert();
   cfGame.startGame();
   cfGame.pause();
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == ckTurn))
  {
   cfGame.setTurn(ckTurn.getChecked());
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == ckInverted))
  {
   cfGame.setInverted(ckInverted.getChecked());
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bReset))
  {
   // Resets scores and names to the same fixed-width defaults that resetDat uses, then saves.
   lbBegScore.setText("0000");
   lbBegName.setText("Anonymous                     ");
   lbIntScore.setText("0000");
   lbIntName.setText("Anonymous                     ");
   lbExpScore.setText("0000");
   lbExpName.setText("Anonymous                     ");
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bOk))
  {
   // Stores the entered name against the skill that is checked now, then returns to the real game
   // page.
   String s1 = edName.getText();
   // Names are stored with a fixed width of 30 characters
   if (s1.length() > 30)
   {
    s1 = s1.substring(0, 30);
   }
   String s2 = "                              ";
   // Pads to 30 characters; for example, "Bob" becomes "Bob" followed by 27 spaces.
   String s3 = s1 + s2.substring(0, 30 - s1.length());
   if (rdBeginner.getChecked())
   {
    lbBegName.setText(s3);
   }
   else
   if (rdIntermediate.getChecked())
   {
    lbIntName.setText(s3);
   }
   else
   if (rdExpert.getChecked())
   {
    lbExpName.setText(s3);
   }
   cGame = cGameCopy;
   remove(tail);
   add(cGame);
   writeDat();
  } else
  if ((e.type == ControlEvent.PRESSED) && (e.target == bKey))
  {
   // Only an exact match sets registered. On either outcome the real game page returns with a new
   // game that starts paused.
   if (edKey.getText().equals("50205831"))
   {
    registered = true;
    lbRegistered.setText("Registered copy!");
   }
   cGame = cGameCopy;
   remove(tail);
   add(cGame);
   bPause.setText("Run");
   cfGame.startGame();
   cfGame.pause();
   writeDat();
  } else
  if ((e.type == 0) && (e.target == cfGame))
  {
   String s1 = "0000";
   String s2 = Convert.toString(cfGame.getScore());
   // Left-pads the score to four digits; for example, 37 gives "00" + "37" = "0037".
   String s3 = s1.substring(0, 4 - s2.length()) + s2;
   // Only a score strictly greater than the stored best counts. In that case the name dialog
   // replaces the Game tab's page until Ok is pressed.
   if ((rdBeginner.getChecked()) && (cfGame.getScore() > Convert.toInt(lbBegScore.getText())))
   {
    lbBegScore.setText(s3);
    cGame = cName;
    remove(tail);
    add(cGame);
   }
   else
   if ((rdIntermediate.getChecked()) && (cfGame.getScore() > Convert.toInt(lbIntScore.getText())))
   {
    lbIntScore.setText(s3);
    cGame = cName;
    remove(tail);
    add(cGame);
   }
   else
   if ((rdExpert.getChecked()) && (cfGame.getScore() > Convert.toInt(lbExpScore.getText())))
   {
    lbExpScore.setText(s3);
    cGame = cName;
    remove(tail);
    add(cGame);
   }

   // Increments nGames and shows it left-padded to five digits; for example, 42 gives "00042 games
   // played".
   s1 = "00000";
   s2 = Convert.toString(++nGames);
   s3 = s1.substring(0, 5 - s2.length()) + s2;
   lbGames.setText(s3 + " games played");
  }
 }


 /**
  * Restores the record from a file on the Java platform and from a catalog on other platforms.
  */
 public void readDat()
 {
  if (Vm.getPlatform().equals("Java"))
  {
   File fileDat = new File("COBRA.DAT", File.READ_ONLY);
   if (fileDat.isOpen())
   {
    byte b[] = new byte[113];
    int n = fileDat.readBytes(b, 0, 113);
    // The record is unpacked only when all 113 bytes were read; a shorter read deletes the store
    // and keeps the defaults.
    if (n == 113)
    {
     fileDat.close();
     unpackDat(b);
     }
     else
     {
      fileDat.delete();
     }
    }
  }
  else
  {
   Catalog  catDat = new Catalog("COBRA", Catalog.READ_WRITE);
   if (catDat.isOpen())
   {
    byte b[] = new byte[113];
    catDat.setRecordPos(0);
    int n = catDat.readBytes(b, 0, 113); // read everything
    if (n == 113)
    {
     catDat.close();
     unpackDat(b);
    }
    else
    {
     catDat.delete();
    }
   }
  }
 }

 /**
  * Writes the full 113-byte record from packDat to a file on the Java platform, or to record 0 of
  * the catalog elsewhere.
  */
 public void writeDat()
 {
  byte b[] = packDat();

  if (Vm.getPlatform().equals("Java"))
  {
   File fileDat = new File("COBRA.DAT",
           File.CREATE);
   if (fileDat.isOpen())
   {
    fileDat.writeBytes(b, 0, 113);
    fileDat.close();
   }
  }
  else
  {
   Catalog catDat = new Catalog("COBRA", Catalog.CREATE);
   if (catDat.isOpen())
   {
    // If record 0 does not exist yet, a 113-byte record is added first so the write has a place to
    // go.
    if (!catDat.setRecordPos(0))
     catDat.addRecord(113);
    catDat.writeBytes(b, 0, 113);
    catDat.close();
   }
  }
 }

 /**
  * Record layout: bytes 0-4 hold the sound, gold, skill (B/I/E), turn and inverted flags; bytes
  * 5-16 hold three 4-digit scores; bytes 17-106 hold three 30-character names; bytes 107-111 hold
  * the games count; byte 112 holds the registered flag.
  */
 public byte[] packDat()
 {
  byte[] b = new byte[113];

  if (ckSound.getChecked())
  {
   b[0] = 'Y';
  }
  else
  {
   b[0] = 'N';
  }
  if (ckGold.getChecked())
  {
   b[1] = 'Y';
  }
  else
  {
   b[1] = 'N';
  }
  if (rdBeginner.getChecked())
  {
   b[2] = 'B';
  } else
  if (rdIntermediate.getChecked())
  {
   b[2] = 'I';
  } else
  if (rdExpert.getChecked())
  {
   b[2] = 'E';
  } else
  {
   b[2] = ' ';
  }
  if (ckTurn.getChecked())
  {
   b[3] = 'Y';
  }
  else
  {
   b[3] = 'N';
  }
  if (ckInverted.getChecked())
  {
   b[4] = 'Y';
  }
  else
  {
   b[4] = 'N';
  }

  // Relies on every score label holding at least four characters, which the zero-padding elsewhere
  // keeps true.
  for(int i=0; i<4; i++)
  {
   b[5+i] = (byte)lbBegScore.getText().charAt(i);
  }
  for(int i=0; i<4; i++)
  {
   b[9+i] = (byte)lbIntScore.getText().charAt(i);
  }
  for(int i=0; i<4; i++)
  {
   b[13+i] = (byte)lbExpScore.getText().charAt(i);
  }
  // Casting each char to a byte keeps its low 8 bits, which unpackDat maps back to 0..255.
  for(int i=0; i<30; i++)
  {
   b[17+i] = (byte)lbBegName.getText().charAt(i);
  }
  for(int i=0; i<30; i++)
  {
   b[47+i] = (byte)lbIntName.getText().charAt(i);
  }
  for(int i=0; i<30; i++)
  {
   b[77+i] = (byte)lbExpName.getText().charAt(i);
  }
  // Takes the first five characters of the games label, which is the zero-padded count before "
  // games played".
  for(int i=0; i<5; i++)
  {
   b[107+i] = (byte)lbGames.getText().charAt(i);
  }
  if (registered)
  {
   b[112] = 'Y';
  }
  else
  {
   b[112] = 'N';
  }

  return b;
 }

 /**
  * Sets each control and the matching CobraField setting from the record, so the screen and the
  * game agree.
  */
 public void unpackDat(byte b[])
 {
  if (b[0] == 'Y')
  {
   ckSound.setChecked(true);
   cfGame.setSound(true);
  }
  else
  {
   ckSound.setChecked(false);
   cfGame.setSound(false);
  }
  if (b[1] == 'Y')
  {
   ckGold.setChecked(true);
   cfGame.setGold(true);
  }
  else
  {
   ckGold.setChecked(false);
   cfGame.setGold(false);
  }
  if (b[2] == 'B')
  {
   rdBeginner.setChecked(true);
   rdIntermediate.setChecked(false);
   rdExpert.setChecked(false);
   cfGame.setBeginner();
  } else
  if (b[2] == 'I')
  {
   rdBeginner.setChecked(false);
   rdIntermediate.setChecked(true);
   rdExpert.setChecked(false);
   cfGame.setIntermediate();
  } else
  if (b[2] == 'E')
  {
   rdBeginner.setChecked(false);
   rdIntermediate.setChecked(false);
   rdExpert.setChecked(true);
   cfGame.setExpert();
  } else
  {
   rdBeginner.setChecked(true);
   rdIntermediate.setChecked(false);
   rdExpert.setChecked(false);
   cfGame.setBeginner();
  }
  if (b[3] == 'Y')
  {
   ckTurn.setChecked(true);
   cfGame.setTurn(true);
  }
  else
  {
   ckTurn.setChecked(false);
   cfGame.setTurn(false);
  }
  if (b[4] == 'Y')
  {
   ckInverted.setChecked(true);
   cfGame.setInverted(true);
  }
  else
  {
   ckInverted.setChecked(false);
   cfGame.setInverted(false);
  }

  // Convert the bytes read to chars
  char c[] = new char [113];
  // Java bytes are signed, so values above 127 would otherwise turn into wrong chars.
  for(int i=0; i<113; i++)
  {
   if (b[i] >= 0)
   {
    c[i] = (char)b[i];
   }
   else
   {// negative bytes map to 128..255
    c[i] = (char)(256+b[i]);
   }
  }
  lbBegScore.setText(new String(c, 5, 4));
  lbIntScore.setText(new String(c, 9, 4));
  lbExpScore.setText(new String(c, 13, 4));
  lbBegName.setText(new String(c, 17, 30));
  lbIntName.setText(new String(c, 47, 30));
  lbExpName.setText(new String(c, 77, 30));
  String s = new String(c, 107, 5);
  lbGames.setText(s + " games played");
  // nGames is parsed from the stored digits so the game limit checked in onStart uses the saved
  // count.
  nGames = Convert.toInt(s);
  if (b[112] == 'Y')
  {
   registered = true;
   lbRegistered.setText("Registered copy!");
  }
  else
  {
   registered = false;
   lbRegistered.setText("UNREGISTERED COPY!");
  }


  // Prefills the name dialog with the stored name for the current skill. The fallback Beginner
  // case leaves edName unchanged.
  if (b[2] == 'B')
  {
   edName.setText(lbBegName.getText());
  }
  else
  if (b[2] == 'I')
  {
   edName.setText(lbIntName.getText());
  }
  else
  if (b[2] == 'E')
  {
   edName.setText(lbExpName.getText());
  }
 }

 /**
  * Sets defaults: sound and gold on, Beginner skill, turning and inverting off, zero scores,
  * "Anonymous" names, no games played and unregistered.
  */
 public void resetDat()
 {
  ckSound.setChecked(true);
  cfGame.setSound(true);
  ckGold.setChecked(true);
  cfGame.setGold(true);
  rdBeginner.setChecked(true);
  rdIntermediate.setChecked(false);
  rdExpert.setChecked(false);
  cfGame.setBeginner();
  ckTurn.setChecked(false);
  cfGame.setTurn(false);
  ckInverted.setChecked(false);
  cfGame.setInverted(false);

  lbBegScore.setText("0000");
  lbBegName.setText("Anonymous                     ");
  lbIntScore.setText("0000");
  lbIntName.setText("Anonymous                     ");
  lbExpScore.setText("0000");
  lbExpName.setText("Anonymous                     ");
  lbGames.setText("00000 games played");
  nGames = 0;
  registered = false;
 }
}
