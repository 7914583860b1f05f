package finalgame;

import finalgame.units.UnitEntity;
import finalgame.utils.SoundPlayer;
import finalgame.utils.Sprite;
import finalgame.utils.SpriteStore;
import finalgame.utils.UnitCreationOptions;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The main game window and level manager.
 */
public class Game extends Canvas {
	
	// window dimensions
	private int windowWidth = 1200;
	/**
	 * windowHeight is the 800 px play area reported by getWindowHeight. The canvas is screenHeight
	 * tall, and the 200 px strip below y=800 holds what drawInterface draws.
	 */
	private int windowHeight = 800;
	private int screenHeight = 1000;
	
	// main window buffer
	private BufferStrategy strategy;
	//so we know if were waiting for a game reset
	private volatile boolean waitingForKeyPress = true;
	// so we know if up is being pressed
	private volatile boolean upPressed = false;
	// so we know if down is being pressed
	private volatile boolean downPressed = false;

	// so we know if up is being pressed
	private volatile boolean upPressed2 = false;
	// so we know if down is being pressed
	private volatile boolean downPressed2 = false;
	
	private volatile boolean createUnitPressed = false;
	private volatile boolean createUnitPressed2 = false;
	
	private boolean TwoPlayerMode = false;
	
	private Player human, computer;
	
	private int level = 1;
	
	private UnitCreationOptions creationOption = UnitCreationOptions.UNIT_ONE;
	private UnitCreationOptions creationOption2 = UnitCreationOptions.UNIT_ONE;
	
	// so we know if the game is running
	private boolean gameRunning = true;
	
	private ArrayList<Entity> entities = new ArrayList<Entity>();
	
	private ArrayList<Entity> removeEntities = new ArrayList<Entity>();
	
	private ArrayList<Level> levels	= new ArrayList<Level>();
	
	private double moveSpeed = 200;
	
	public long lastEnemyCreation = 0;
	
	private String message = "";
	
	private Rectangle mapScreen;
	
	private SpriteStore spriteStore = SpriteStore.get();
	private Sprite background;
	
	private int levelsUnlocked;
	
	/**
	 * Constructor pattern used to create the window
	 * 
	 * @throws Exception
	 */
	public Game() throws Exception {
		// The constructor ends by running loop() on this thread, so it returns only once
		// gameRunning is false. Closing the window exits through System.exit instead.
		levelsUnlocked = 1;
		
		background = SpriteStore.get().getSprite("sprites/cloudsBG2.png");
		
		//load all sounds once, before the first shot needs them
		SoundPlayer.getInstance().init();
		
		//init frame container
		JFrame container = new JFrame("Super Clockpunk Airship Warlords!");

		// make window able to be closed by inputting x
		container.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		container.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		// get the panel from the frame
		JPanel panel = (JPanel) container.getContentPane();

		// set window size
		panel.setPreferredSize(new Dimension(windowWidth, screenHeight));
		//absolute positioning
		panel.setLayout(null);

		//create object to hold the dimensions and location of "mini-map"
		mapScreen = new Rectangle();
		// Spans x 1000 to 1180 and y 820 to 970, inside the interface strip below the play area.
		mapScreen.setBounds(1000, 820, 180, 150);
		
		// set window dimensions - (xCord,yCord,width,height)
		setBounds(0, 0, windowWidth, screenHeight);
		
		// add this Canvas to the panel
		panel.add(this);

		//set the "ship as cursor"
		Cursor gameCursor = Toolkit.getDefaultToolkit().createCustomCursor(spriteStore.getNormalImage("menugraphics/cursor.png"), new Point(0,0), "cursor");
		container.setCursor(gameCursor);
		this.setCursor(gameCursor);
		
		//make this canvas paint itself
		setIgnoreRepaint(false);

		// pack and setVisible must come before createBufferStrategy below, which throws on a
		// component that is not yet displayable.
		container.pack();
		container.setResizable(false);
		// display the window
		container.setVisible(true);
		
		// create a new instance of the inner class keyInputHandler
		this.addKeyListener(new KeyInputHandler());
		// make this canvas focusable in order to take input
		this.requestFocusInWindow();

		//create buffer strategy for double buffering
		this.createBufferStrategy(2);
		strategy = this.getBufferStrategy();
		System.out.println("game has begun");

		// init player 
		human = new Player(this,true,true);
		computer = new Player(this,false, false);
		
		//init levels
		levels.add(new FirstLevel(8));
		levels.add(new SecondLevel(8));
		levels.add(new ThirdLevel(8));
		// load savefile
		readLevel();
		
		// launch game loop
		loop();
	}

	/**
	 * Main pattern of java
	 * @param args - commnad line parameters
	 * @throws Exception - everything and anything
	 */
	public static void main(String[] args) throws Exception { new Game(); }
	
	/**
	 * Plays a sound effect through the shared SoundPlayer.
	 * 
	 * @param reference - filename
	 */
	public void playSound(String reference){
		SoundPlayer.getInstance().playSound(reference);
	}
	
	/**
	 * Reads log of completed levels.
	 */
	private void readLevel(){
		// Each unlock appends a line to the save file, so only its last line holds the current
		// count. A missing file, or a last line that is not a plain integer, leaves one level
		// unlocked.
		try {
			//places file into scanner
			Scanner sc = new Scanner(new FileReader(new File("data/save.SAV")));
			String levelsUnlocked = "1";
			//until EOF, keep the last saved level count
			while(sc.hasNextLine()){
				levelsUnlocked = sc.nextLine();
			}
			sc.close();
			//a malformed save falls back to one unlocked level
			this.levelsUnlocked = Integer.parseInt(levelsUnlocked);
		} catch (FileNotFoundException e) {
			System.err.println("error loading save file");
			this.levelsUnlocked = 1;
		} catch (NumberFormatException e){
			System.err.println("error loading save file");
			this.levelsUnlocked = 1;
		}
	}
	
	/**
	 * Initialize ships and AI
	 * 
	 * @param human - player one
	 * @param computer - player two
	 */
	private void initEntities(Player human, Player computer){
		// The ships are added first, so they are drawn before, and under, any unit added later.
		entities.add(human.getShip());
		entities.add(computer.getShip());
		
		// Only single-player games give the computer an AI. In two-player mode the keys drive both
		// ships.
		if(!TwoPlayerMode)
			computer.addAI(levels.get(level-1).getAI(), this, human, computer);
	}
	
	/**
	 * Removes entity from the game, usually causing it to despawn
	 * 
	 * @param entity - entity to despawn
	 */
	public void removeEntity(Entity entity){
		// Removal is only queued here. gameLoop applies it after the frame's iterations over
		// entities, so this may be called while those loops run.
		removeEntities.add(entity);
	}
	
	/**
	 * Adds an entity into the game.
	 * 
	 * @param entity - entity to be added
	 */
	public void addEntity(Entity entity){
		entities.add(entity);
	}

	/**
	 * Draws the health of each player.
	 * 
	 * @param g - Graphics to allow drawing
	 * @param human - player one
	 * @param computer - player two
	 */
	private void drawHealth(Graphics g, Player human, Player computer){
		g.setColor(Color.red);
		Sprite gear = SpriteStore.get().getSprite("menugraphics/gear/f",6,200);
		Sprite sign = SpriteStore.get().getSprite("menugraphics/healthSign.png");
		
		// One gear per 50 health, rounded down: 249 shows four gears and 49 shows none. computer's
		// opponent health is drawn from the left edge rightwards, human's from x=1165 leftwards,
		// 35 px apart.
		int gears = computer.getOpponentHealth() / 50;
		
		for(int i=0;i<gears;i++)
			gear.draw(g, 5+i*35, 5);
		
		gears = human.getOpponentHealth()/ 50;
		for(int i=0; i<gears; i++)
			gear.draw(g, 1165-(i*35), 5);
		
		sign.draw(g, 502, 5);
	}
	
	/**
	 * Draws springs accounting for accumulated springs.
	 * 
	 * @param g - allows graphics input
	 * @param human - player one
	 * @param computer - player two
	 * @param delta - time since last method call
	 */
	private void doSpringPower(Graphics g, Player human, Player computer, long delta){
		Sprite bar = spriteStore.getSprite("menugraphics/springbar.png");
		Sprite gear = SpriteStore.get().getSprite("menugraphics/gear/f",6,200);
		Sprite sign = SpriteStore.get() .getSprite("menugraphics/springSign.png");
		
		//increase spring power
		human.rewind(delta);
		// This runs only while unpaused, so spring power does not build up during a pause.
		computer.rewind(delta);
		
		g.setColor(new Color(51, 25 ,0));
		bar.draw(g,60,770);
		bar.draw(g,610,770);
		
		g.fillRect(60, 779, (int)human.getSpringPower(), 2);
		// The second bar grows leftwards from x=1110. A spring power of 100 fills x=1010 to 1110.
		g.fillRect(1110-(int)computer.getSpringPower(), 779,(int) computer.getSpringPower(), 2);

		// Each gear marker follows the moving end of its bar. The right one is drawn 15 px inside
		// that end (1095 against 1110).
		gear.draw(g, 60+(int)human.getSpringPower(),765);
		gear.draw(g, 1095-(int)computer.getSpringPower(), 765);
		
		sign.draw(g,502,670);
	}
	
	/**
	 * Notifies player of a death
	 */
	public void notifyDeath(){
		message = "Alas, your valiant effort has been in vain. Try again?";
		waitingForKeyPress = true;
	}

	/**
	 * Notifies player of a win, and unlocks the next level
	 */
	public void notifyWin(){
		message = levels.get(level-1).getVictoryMessage();
		waitingForKeyPress = true;
		// level is 1-based, so levels.get(level) is the level after the one just won, and checking
		// level<levels.size() first keeps that index in range. The level unlocked is the one at
		// index levelsUnlocked, the first still locked. With three levels and one unlocked,
		// winning level 1 unlocks level 2 and saves 2. Two-player wins never unlock anything.
		if(!TwoPlayerMode && level<levels.size() && !levels.get(level).isUnlocked() && levelsUnlocked<levels.size()){
			levels.get(levelsUnlocked).setUnlocked(true);
			levelsUnlocked++;
			
			try{
				saveLevelUnlocked();
			}catch(IOException e){
				System.err.println("error saving progress");
			}
		}
	}
	
	/**
	 * Saves the number of levels unlocked
	 * 
	 * @throws IOException
	 */
	private void saveLevelUnlocked() throws IOException{
		BufferedWriter bf = null;
		// Write failures are caught and logged here, so only close() can pass an IOException to
		// the caller.
		try{
			//set up bufferedWriter
			bf = new BufferedWriter(new FileWriter(new File("data/save.SAV"), true));
			bf.write("\n" + levelsUnlocked);
		} catch (IOException e){
			System.err.println("error saving progress");
		} finally {
			if(bf!=null)
				bf.close();
		}
	}
	
	/**
	 * Displays the welcome screen
	 * 
	 * @throws InterruptedException
	 */
	private void displayWelcome() throws InterruptedException{
		Sprite welcomeBG = SpriteStore.get().getSprite("menugraphics/mainMenu.jpg");
		Sprite title = SpriteStore.get().getSprite("menugraphics/logo.png");
		
		Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
		g.setColor(Color.BLUE);
		g.fill(this.getBounds());
		g.setColor(new Color(51,25,0));
		g.setFont(new Font("Monospaced", Font.BOLD, 20));
		
		welcomeBG.draw(g, 0, 0);
		title.draw(g,200,50);
		
		g.drawString("1: Instructions", 200, 400);
		g.drawString("2: Campaign Mode", 200, 450);
		g.drawString("3: Two player", 200, 500);
		
		g.dispose();
		strategy.show();
		Thread.sleep(100);
	}
	
	/**
	 * Displays detailed story back story and instructions
	 * 
	 * @throws InterruptedException
	 */
	private void displayInstructions() throws InterruptedException{
		Sprite instructionsBG = SpriteStore.get().getSprite("menugraphics/mainMenu.jpg");
		
		Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
		g.setColor(Color.BLUE);
		g.fill(this.getBounds());
		g.setColor(new Color(51,25,0));
		g.setFont(new Font("Monospaced", Font.BOLD, 16));
		
		instructionsBG.draw(g, 0, 0);

		g.drawString("Backstory:",50,70);
		g.drawString("Press any key to go back", 400, 900);
		
		// Display instructions
		String[] instructions = {"Over time, 8 burly men inside your blimp will turn "+
				"a crank and accumulate spring power.",
		"This spring power can be spent to launch units out of your ship. ",
		"Different units require different amounts of spring power to launch.",
		"If a ship you control reaches the opposing side of the screen where " +
				"your opponent's blimp is,",
		"your opponent's health will decrease.  To win, have your opponent's " +
				"health decrease to zero before yours.  ",
		"Health is represented by gears at the top of the screen, and spring " +
				"power is represented at the bottom of ",
		"the screen by a slider.  "};

		// Controls
		String[] controls1 = {"Player 1:",
		"Move up – w",
		"Move down – s",
		"Create unit – space",
		"1 to 8 (along top, not numpad) – select units 1 to 8"};
		
		String[] controls2 = {"Player 2:",
				"Move up – up arrow",
				"Move down – down arrow",
				"Create unit – enter",
				"1 to 8 (numpad) – select units 1 to 8"};
		
		// Backstory
		String[] backstory = {"The year is 1734.  Humanity is experiencing a "+
				"golden age, aided by many wondrous clockwork machines.",
		"Clockwork automatons harvest crops, make tools, and, perhaps most "+
				"importantly, allow humans to take" ,
		"to the skys.  Naturally, these amazing contraptions have been " +
				"appropriated for combat purposes.",
		"",
		"The Doge of Brisbane, not content with ruling over only convicts, has "+
				"harnessed the as-of-yet unexploited",
		"power of steam to create an 'unstoppable' army of mechanical "+
				"flying abominations.  In an act of sheer",
		"stupidity, the Doge hs enlisted groups of convicts to operate the " +
				"machines, with predictably disastrous",
		"reults.  Now, the convict fleet terrorizes the shores of Southeast Asia "+
				"and Scotland.  You, the brave",
		"commander of Her Majesty's Pacific Fleet and the last Kiwi remaining "+
				"after the destruction of your",
		"homeland, are all that stands between the steel-encased furnaces of "+
			"death and our ruler's beloved",
		"rice and kilt imports.  It's up to you to quash the convicts and their " +
			"pathetic steam-driven hunks of metal,",
		"bringing an end to this chaotic interlude of absolute maddening " +
			"sacrilege that violates the very moral",
		"fibre of our empire and puts shame to the fine souls that have perished "+
			"in Southeast Asia and Scotland."};
		
		for(int i=0; i<backstory.length ;i++)
			g.drawString(backstory[i],50,100+20*i);
		
		g.drawString("Controls:",50,400);
		for(int i=0; i<controls2.length ;i++)
			g.drawString(controls2[i],600,430+20*i);
		for(int i=0; i<controls1.length ;i++)
			g.drawString(controls1[i],50,430+20*i);
		for(int i=0; i<instructions.length ;i++)
			g.drawString(instructions[i],50,560+20*i);
		

		g.dispose();
		strategy.show();
		Thread.sleep(100);
	}
	
	/**
	 * Shows map selection screen, locks off / reads levels unlocked
	 * 
	 * @throws InterruptedException
	 */
	private void displayGameSelection() throws InterruptedException{
		Sprite selectionBG = SpriteStore.get().getSprite("menugraphics/mapscreen1.jpg");
		
		Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
		g.setColor(new Color(51,25,0));
		g.setFont(new Font("Monospaced", Font.BOLD, 20));
		
		selectionBG.draw(g,0,0);
		
		g.drawString("Select a level", 200, 200);
		
		// levelsUnlocked is applied to the Level objects on every redraw, so a loaded save or the
		// C key takes effect here. It must not exceed levels.size().
		for(int i = 0; i<levelsUnlocked;i++)
			levels.get(i).setUnlocked(true);
		
		// Three rows are fixed, matching the three levels added in the constructor.
		for(int i = 0; i<3;i++){
			String levelDescription = "Level "+(i+1)+": ";
			if(levels.get(i).isUnlocked())
				levelDescription+=levels.get(i).getName();
			else
				levelDescription+="Locked";
			g.drawString(levelDescription, 200, 250+50*i);
		}
		
		g.drawString("Back: Q", 200, 400);
		g.dispose();
		strategy.show();
		Thread.sleep(100);
	}
	
	/**
	 * Loop to check which screen to drawing during runtime
	 * Case-Scenario used
	 * 
	 * @throws InterruptedException
	 */
		private void loop() throws InterruptedException{
			// allow game to keep running while its running
			while(gameRunning){
				//flips through DisplayStates based on Case scenario numbers
				switch(currentState){
					// Menu screens redraw about every 100 ms (their sleep) and pick up state
					// changes made by the key handler.
					case WELCOME_STATE:
						displayWelcome();
						break;
					case INSTRUCTIONS_STATE:
						displayInstructions();
						break;
					case GAME_RUNNING_STATE:
						// startGame rebuilds both players. gameLoop then runs until currentState
						// leaves GAME_RUNNING_STATE, after which the new state's menu is drawn.
						startGame();
						gameLoop();
						break;
					case GAME_SELECTION_STATE:
						displayGameSelection();
						break;
				}
			}
		}
		
		/**
		 * Game loop to manage all checking movements and display of objects
		 */
		private void gameLoop(){
			long lastLoopTime = System.currentTimeMillis();
			
			while(gameRunning && currentState == GAME_RUNNING_STATE) {
				// Zero marks the time as not yet set. The first frame stamps it, and
				// moveAutomaticaly below is given the milliseconds since then.
				if(lastEnemyCreation == 0){
					lastEnemyCreation = System.currentTimeMillis();
				}
				
				// delta is in milliseconds since the previous frame. After the first frame it
				// includes the 16 ms sleep at the end of the loop.
				long delta = System.currentTimeMillis() - lastLoopTime;
				lastLoopTime = System.currentTimeMillis();
				
				// get graphics context for the accelerated surface and make it black
				Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
				g.setColor(Color.BLACK);
				g.setFont(new Font("Monospaced",Font.BOLD,20));
				background.draw(g,0,0);
				g.setColor(Color.BLUE);

				// Pathfinding, movement, firing and spring power advance only while unpaused.
				// Drawing, collision checks and disposal still run every frame.
				if(!waitingForKeyPress) {
					human.haveUnitsPathfind(computer);
					computer.haveUnitsPathfind(human);
					
					//move all entities
					for(Entity entity: entities){
						entity.move(delta);
					}
					
					//units shoot projectiles
					human.haveUnitsFireOn(computer);
					computer.haveUnitsFireOn(human);
				}
				
				// Draw all entities
				for (Entity entity : entities) 
					entity.draw(g);
				
				// if it's not paused...
				if (!waitingForKeyPress) 
					doSpringPower(g, human, computer, delta);
				
				g.setColor(Color.blue);
				drawHealth(g, human, computer);
				drawInterface(g);

				// issue collision notifications on entity collisions, then dispose of dead entities
				
				human.checkForCollisions(computer);
				computer.checkForCollisions(human);
				
				human.disposeDeadEntites();
				computer.disposeDeadEntites();
				
				//remove dead entities
				entities.removeAll(removeEntities);
				removeEntities.clear();
				
				// if waiting for key then draw messages
				if (waitingForKeyPress) {
					g.setColor(Color.blue);
					g.drawString(message, getCenteredStringX(message, g), 250);
					String prompt = "Press Q to return to menu";
					g.drawString(prompt,getCenteredStringX(prompt, g),300);
				}
				
				// flip buffers over
				g.dispose();
				strategy.show();
				
				//human ship movement
				human.getShip().setVerticalMovement(0);
				// Movement is reset every frame and set only when exactly one of the two keys is
				// held, so holding both stops the ship.
				if ((upPressed) && (!downPressed)) {
			      human.getShip().setVerticalMovement(-moveSpeed);
			    } else if ((downPressed) && (!upPressed)) {
			      human.getShip().setVerticalMovement(moveSpeed);
			    }
				//computer ship movement
				if(TwoPlayerMode) {
					computer.getShip().setVerticalMovement(0);
					if ((upPressed2) && (!downPressed2)) {
				      computer.getShip().setVerticalMovement(-moveSpeed);
				    } else if ((downPressed2) && (!upPressed2)) {
				      computer.getShip().setVerticalMovement(moveSpeed);
				    }
				}
				
				else
					computer.moveAutomaticaly(System.currentTimeMillis()-lastEnemyCreation);
				if(!TwoPlayerMode)
					computer.addAI(levels.get(level-1).getAI(), this, computer, human);
				
				//human creates the selected unit
			    if (createUnitPressed) {
			      // createUnitPressed stays true until the key is released, so a unit is requested
			      // every frame while the key is held, not once per press.
			      switch (creationOption) {
			      case UNIT_ONE: 
			    	  human.createUnit(UnitCreationOptions.UNIT_ONE,human.getShip().getX(),human.getShip().getY());
			        break;
			      case UNIT_TWO:
			    	  human.createUnit(UnitCreationOptions.UNIT_TWO,human.getShip().getX(),human.getShip().getY());
			        break;
			      case UNIT_THREE:
			    	  human.createUnit(UnitCreationOptions.UNIT_THREE,human.getShip().getX(),human.getShip().getY());
			        break;
			      case UNIT_FOUR:
			    	  human.createUnit(UnitCreationOptions.UNIT_FOUR,human.getShip().getX(),human.getShip().getY());
			        break;
			      case UNIT_FIVE:
			    	  human.createUnit(UnitCreationOptions.UNIT_FIVE,human.getShip().getX(),human.getShip().getY());
			        break;
			      case UNIT_SIX:
			    	  human.createUnit(UnitCreationOptions.UNIT_SIX,human.getShip().getX(),human.getShip().getY());
			        break;
			      case UNIT_SEVEN:
			    	  human.createUnit(UnitCreationOptions.UNIT_SEVEN,human.getShip().getX(),human.getShip().getY());
			        break;
			      case UNIT_EIGHT:
			    	  human.createUnit(UnitCreationOptions.UNIT_EIGHT,human.getShip().getX(),human.getShip().getY());
			        break;
			      }
			    }
			    
			  //second player creates the selected unit
			    if (createUnitPressed2 && TwoPlayerMode) {
			      switch (creationOption2) {
			      case UNIT_ONE: 
			    	  computer.createUnit(UnitCreationOptions.UNIT_ONE,computer.getShip().getX(),computer.getShip().getY());
			        break;
			      case UNIT_TWO:
			    	  computer.createUnit(UnitCreationOptions.UNIT_TWO,computer.getShip().getX(),computer.getShip().getY());
			        break;
			      case UNIT_THREE:
			    	  computer.createUnit(UnitCreationOptions.UNIT_THREE,computer.getShip().getX(),computer.getShip().getY());
			        break;
			      case UNIT_FOUR:
			    	  computer.createUnit(UnitCreationOptions.UNIT_FOUR,computer.getShip().getX(),computer.getShip().getY());
			        break;
			      case UNIT_FIVE:
			    	  computer.createUnit(UnitCreationOptions.UNIT_FIVE,computer.getShip().getX(),computer.getShip().getY());
			        break;
			      case UNIT_SIX:
			    	  computer.createUnit(UnitCreationOptions.UNIT_SIX,computer.getShip().getX(),computer.getShip().getY());
			        break;
			      case UNIT_SEVEN:
			    	  computer.createUnit(UnitCreationOptions.UNIT_SEVEN,computer.getShip().getX(),computer.getShip().getY());
			        break;
			      case UNIT_EIGHT:
			    	  computer.createUnit(UnitCreationOptions.UNIT_EIGHT,computer.getShip().getX(),computer.getShip().getY());
			        break;
			      }
			    }
			    
				//ensure FPS
				try {
					// A 16 ms sleep caps the loop near 1000/16, about 62 frames per second. Work
					// done in the frame only lowers that.
					Thread.sleep(16);
				} catch (Exception e) {}
			}
		}
		
		/**
		 * Draws all skins of the game's interface, including wheel and mini-map
		 * 
		 * @param g - supply Graphics and allow use of graphics
		 */
		private void drawInterface(Graphics2D g){
			Sprite wheel = spriteStore.getSprite("menugraphics/wheel2.png");
			Sprite mapBG = spriteStore.getSprite("menugraphics/mapscreen1.png");
			Sprite BG = spriteStore.getSprite("menugraphics/menubkg.jpg");
			
			BG.draw(g,0,800);
			
			g.setColor(new Color(51,25,0,100));
			g.fill(mapScreen);
			
			mapBG.draw(g,(int)mapScreen.getX(),(int)mapScreen.getY());
			
			g.setColor(Color.BLUE);
			// Only UnitEntity instances get a mini-map icon. The colour set before each loop is
			// the one active while that side's icons are drawn.
			for(Entity entity: human.getEntities()){
				if(entity instanceof UnitEntity)
				entity.drawMapIcon(g,mapScreen.getX(),mapScreen.getY());
			}
			g.setColor(Color.RED);
			for(Entity entity: computer.getEntities()){
				if(entity instanceof UnitEntity)
					entity.drawMapIcon(g,mapScreen.getX(),mapScreen.getY());
			}
			
			g.setColor(new Color(51,25,0));
			g.setStroke(new BasicStroke(6));
			g.draw(mapScreen.getBounds());
			
			wheel.draw(g,500,800);
			
			//draw custom data if in single player mode
			if(!TwoPlayerMode){
				// Level panels are drawn only in single-player, where level indexes the chosen
				// level.
				levels.get(level-1).drawComponents(g,50,820);
			
				levels.get(level-1).unitSelected(g,creationOption,50,820);
			}
			
		}
		
		private int getCenteredStringX(String message, Graphics g){
			// Centres across the 1200 px width: a 400 px wide string starts at x=400.
			return (windowWidth-g.getFontMetrics().stringWidth(message))/2;
		}
		
		public int getWindowHeight(){ return windowHeight; }
		
		public int getWindowWidth(){ return windowWidth; }
	
		private void startGame() {
			// Each start builds new Player objects. The held-key flags are cleared so a key still
			// held from the last game neither moves a ship nor spawns units in the new one.
			entities.clear();
	
			//reset keys
			upPressed = false;
			downPressed = false;
			createUnitPressed = false;
			upPressed2 = false;
			downPressed2 = false;
			createUnitPressed2 = false;
	
			//reset player and enemy ship locations, and speeds
			human = new Player(this, true,true);
			computer = new Player(this,false, false);
			
			//init entities
			initEntities(human,computer);
		}
		
		/**
		 * Key Listener class to handle menu navigation and in-game controls
		 */
		private class KeyInputHandler extends KeyAdapter{

			// counts typed keys while waiting to start
			private int pressCount = 1;
			
			/**
			 * keyPressed acts only in a running, unpaused game. All menu input is handled in
			 * keyReleased.
			 */
			public void keyPressed(KeyEvent e) {
				switch(currentState){
					case GAME_RUNNING_STATE:
						//if in menu, return
						if (waitingForKeyPress) { return; }
						else {
							//up or down, for blimp 2
							switch(e.getKeyCode()){
								case KeyEvent.VK_UP: upPressed2 = true; break;
								case KeyEvent.VK_DOWN: downPressed2 = true; break;
							}
							//up or down, for blimp 1
							switch(e.getKeyCode()){
								case KeyEvent.VK_W: upPressed = true; break;
								case KeyEvent.VK_S: downPressed = true; break;
							}
							//create unit 2
							switch(e.getKeyCode()){
								case KeyEvent.VK_ENTER: createUnitPressed2 = true; break;
							}
							//create unit 1
							switch(e.getKeyCode()){
								case KeyEvent.VK_SPACE: createUnitPressed = true; break;
							}
							//Pause, or quit to menu
							switch(e.getKeyCode()){
								case KeyEvent.VK_P: waitingForKeyPress = true; break;
								case KeyEvent.VK_Q: currentState = WELCOME_STATE; break;
							}
							//select ship in round wheel 1
							switch(e.getKeyCode()){
								case KeyEvent.VK_1: creationOption = UnitCreationOptions.UNIT_ONE; break;
								case KeyEvent.VK_2: creationOption = UnitCreationOptions.UNIT_TWO; break;
								case KeyEvent.VK_3: creationOption = UnitCreationOptions.UNIT_THREE; break;
								case KeyEvent.VK_4: creationOption = UnitCreationOptions.UNIT_FOUR; break;
								case KeyEvent.VK_5: creationOption = UnitCreationOptions.UNIT_FIVE; break;
								case KeyEvent.VK_6: creationOption = UnitCreationOptions.UNIT_SIX; break;
								case KeyEvent.VK_7: creationOption = UnitCreationOptions.UNIT_SEVEN; break;
								case KeyEvent.VK_8: creationOption = UnitCreationOptions.UNIT_EIGHT; break;
							}
							//select ship in round wheel 2
							switch(e.getKeyCode()){
								case KeyEvent.VK_NUMPAD1: creationOption2 = UnitCreationOptions.UNIT_ONE; break;
								case KeyEvent.VK_NUMPAD2: creationOption2 = UnitCreationOptions.UNIT_TWO; break;
								case KeyEvent.VK_NUMPAD3: creationOption2 = UnitCreationOptions.UNIT_THREE; break;
								case KeyEvent.VK_NUMPAD4: creationOption2 = UnitCreationOptions.UNIT_FOUR; break;
								case KeyEvent.VK_NUMPAD5: creationOption2 = UnitCreationOptions.UNIT_FIVE; break;
								case KeyEvent.VK_NUMPAD6: creationOption2 = UnitCreationOptions.UNIT_SIX; break;
								case KeyEvent.VK_NUMPAD7: creationOption2 = UnitCreationOptions.UNIT_SEVEN; break;
								case KeyEvent.VK_NUMPAD8: creationOption2 = UnitCreationOptions.UNIT_EIGHT; break;
							}
						}
					break;
				}

			}

			// handles menu navigation and releasing held game keys
			public void keyReleased(KeyEvent e) {
				switch(currentState){
					case WELCOME_STATE:
						switch(e.getKeyCode()){
							case KeyEvent.VK_1:
							case KeyEvent.VK_NUMPAD1:
								currentState = INSTRUCTIONS_STATE; break;
							case KeyEvent.VK_2:
							case KeyEvent.VK_NUMPAD2:
								TwoPlayerMode = false;
								currentState = GAME_SELECTION_STATE;
								break;
							case KeyEvent.VK_3:
							case KeyEvent.VK_NUMPAD3:
								TwoPlayerMode = true;
								currentState = GAME_RUNNING_STATE;
								break;
						}
						break;
					case INSTRUCTIONS_STATE:
						//any key leads back to welcome menu
						currentState = WELCOME_STATE;
						break;
					case GAME_SELECTION_STATE:
						switch(e.getKeyCode()){
							case KeyEvent.VK_1:
							case KeyEvent.VK_NUMPAD1:
								// level keeps its previous value if the chosen level is locked.
								// The game still starts below with that value.
								TwoPlayerMode = false;
								if(levels.get(0).isUnlocked())
									level = 1;
								break;
							case KeyEvent.VK_2:
							case KeyEvent.VK_NUMPAD2:
								TwoPlayerMode = false;
								if(levels.get(1).isUnlocked())
									level = 2;
								break;
							case KeyEvent.VK_3:
							case KeyEvent.VK_NUMPAD3:
								TwoPlayerMode = false;
								if(levels.get(2).isUnlocked())
									level = 3;
								break;
							case KeyEvent.VK_Q:
								currentState = WELCOME_STATE;
								break;
							// Other keys return before the state check below, so only 1 to 3 or Q
							// leave this screen.
							default:
								return;
						}
						if(currentState != WELCOME_STATE)
							currentState = GAME_RUNNING_STATE;
						break;
					case GAME_RUNNING_STATE:
						//return if in menu
						if (waitingForKeyPress) { return; }
						else {
							if (e.getKeyCode() == KeyEvent.VK_UP) upPressed2 = false;
							if (e.getKeyCode() == KeyEvent.VK_DOWN) downPressed2 = false;
							if (e.getKeyCode() == KeyEvent.VK_W) upPressed = false;
							if (e.getKeyCode() == KeyEvent.VK_S) downPressed = false;
							if (e.getKeyCode() == KeyEvent.VK_ENTER) createUnitPressed2 = false;
							if (e.getKeyCode() == KeyEvent.VK_SPACE) createUnitPressed = false;
							if (e.getKeyCode() == KeyEvent.VK_Q) currentState = WELCOME_STATE;
						}
						break;
				}

				//allows escape to work
				if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
					// For Escape, getKeyChar returns the escape character 0x1B, which equals
					// VK_ESCAPE, so the char comparison matches.
					System.exit(0);
				}

				//cheat key: unlocks levels one at a time
				if(e.getKeyCode() == KeyEvent.VK_C){
					// This marks the level at index levelsUnlocked-1, then raises the count,
					// stopping at levels.size(). It works on any screen, and the new count shows
					// on the selection screen's next redraw. It is not written to the save file.
					levels.get(levelsUnlocked-1).setUnlocked(true);
					if(levelsUnlocked!=levels.size())
						levelsUnlocked++;
				}

			}

			/**
			 * pressCount starts at 1, so the first typed key of the session unpauses at once and
			 * sets it to 0. Every later pause, death or win then needs two typed keys: the first
			 * raises it back to 1, the second unpauses.
			 */
			public void keyTyped(KeyEvent e) {
				//if waiting for key press to start game
				if (waitingForKeyPress) { //use of pressCount
					//if ONLY ONE PRESS
					if (pressCount == 1) {
						waitingForKeyPress = false;
						System.out.println("starting game");
						pressCount = 0;
					} else {
						pressCount++;
					}
				}
			}
		}

		private static final int WELCOME_STATE = 0; // welcome state, with options
		private static final int INSTRUCTIONS_STATE = 1; //show instructions
		private static final int GAME_RUNNING_STATE = 2; // in game state
		private static final int GAME_SELECTION_STATE = 3; //game map selection screen
		
		/**
		 * Key events write this field, and loop() and gameLoop() poll it. gameLoop exits when it
		 * changes.
		 */
		private volatile int currentState = WELCOME_STATE;
}
