package dorsalia.kim.hanme_eng;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import types.WordTypeBuilderBridge;

import app.ui.RectItem;

import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;

/**
 * Falling-word typing game. Words drop one row per tick on the main looper. A typed word that
 * matches one on screen is removed by onWordMatched and reported to the host. messageHandler must
 * be set through setMessageHandler before the first tick or match.
 */
public class GameView extends View {
    /** Number of words removed so far, typed or lost at the bottom */
    public int clearedCount = 0;
    public StrokeCounter strokeCounter = new StrokeCounter();

    // ===== Game Elements =====
    public final ArrayList<FallingWord> fallingWords = new ArrayList<FallingWord>();
    public ArrayList<String> wordList;
    public int wordIndex;
    /**
     * getInterval uses level - 1 decay steps, so level must stay at least 1.
     */
    public int level = 1;

    // ===== Rendering & Layout =====
    public TextPaint targetPaint;   // Paint for normal falling words
    public TextPaint highlightPaint; // Paint for special words
    public float rowHeight;
    public float textSize;
    public int viewWidth, viewHeight;

    // ===== Game Loop =====
    public GameHandler tickHandler;
    public int tickCount = 0;
    /**
     * Added to every interval until a speed item replaces it.
     */
    public int intervalOffset = 0;
    /**
     * When set, the level goal rises from 20 to 30 cleared words. The tick clears it once the goal
     * is reached.
     */
    public boolean goalBoosted = false;
    public boolean paused = false;
    /**
     * While true, onDraw draws no words, but words keep falling and can still be matched.
     */
    public boolean hidden = false;

    // ===== Communication =====
    public Handler messageHandler; // Handler to send messages to Activity

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize paint objects
        targetPaint = new TextPaint();
        targetPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        targetPaint.setTextAlign(Paint.Align.LEFT);
        targetPaint.setColor(Color.rgb(0, 0, 0));

        highlightPaint = new TextPaint();
        highlightPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        highlightPaint.setTextAlign(Paint.Align.LEFT);
        highlightPaint.setColor(Color.rgb(255, 255, 0));

        // Initialize tick handler
        tickHandler = new GameHandler(this);

        // Load word list
        wordList = DialogUtils.getShuffledWords(getContext());

        // Pick starting index (a multiple of 6, plus 1)
        Random rand = new Random();
        // nextInt(size - 1) throws IllegalArgumentException unless the list holds at least two
        // words. rawIndex is at most size - 2, so wordIndex stays inside the list.
        int rawIndex = rand.nextInt(wordList.size() - 1);
        // Rounds down to a multiple of 6 and adds 1: rawIndex 14 gives 13.
        wordIndex = (rawIndex / 6) * 6 + 1;
    }

    /**
     * Scales a value down once per level, by a factor that depends on the level.
     * @param baseScore Value to scale down
     * @param currentLevel Number of times to scale
     * @return Scaled value
     */
	public float applyLevelDecay(float baseScore, int currentLevel) {
		// Recursion stops only at 0, so a negative level never ends and overflows the stack.
		if (currentLevel == 0) {
			return baseScore;
		} else {
			float decayFactor;
			if (currentLevel < 3) {
				decayFactor = 0.8F;
			} else if (currentLevel < 6) {
				decayFactor = 0.85F;
			} else {
				decayFactor = 0.9F;
			}
			// Applies the factor of the current level, then recurses one level lower. Level 3
			// gives 3000 * 0.85 * 0.8 * 0.8 = 1632.
			return applyLevelDecay(baseScore * decayFactor, currentLevel - 1);
		}

	}
    // Handle word match event
    public void onWordMatched(String string, int keyStrokes) {
        // Removes at most one word equal to the typed text and applies its item effect. Message
        // 1001 is always sent, even when nothing matched.
        ArrayList<FallingWord> groupDropList = new ArrayList<FallingWord>();
        int targetStrokes = strokeCounter.countStrokes(string);
        boolean wordRemoved = false;
        boolean groupDrop = false;
        ArrayList<RectItem> matchedItems = new ArrayList<RectItem>() ;
    	// Searches from the end, so if the same text is falling twice, the most recently added
    	// copy is taken.
    	for(int n=fallingWords.size()-1;n>=0;n--) {
    		FallingWord fallingWord = fallingWords.get(n);
    		if(!string.equals(fallingWord.text)) continue;

            int textWidth = (int) targetPaint.measureText(fallingWord.text);

            matchedItems.add(new RectItem(fallingWord.text, fallingWord.x, fallingWord.y, textWidth, (int)textSize,fallingWord.type));

            wordRemoved = true;
    		clearedCount += 1;
    		// Type 1 is a plain word. Type 8 sends 1005 instead of the 1004 item message.
    		switch(fallingWord.type) {
    		case 1:
    			break;
    		case 8:
    		{
				Message msg = messageHandler.obtainMessage(1005);
				Bundle bundle = new Bundle();
    			hidden = true;
				msg.arg1= 10;
				bundle.putString("message", "숨박꼭질 바이러스");
				msg.setData(bundle);
				messageHandler.sendMessage(msg);
    			break;
    		}
    		default:
    		{

    			Message msg = messageHandler.obtainMessage(1004);
    			Bundle bundle = new Bundle();
                switch(WordTypeBuilderBridge.BuiderItemType(fallingWord.type))
                {
                case 1:
                bundle.putString("message", "group");
                break;
                case 2:
                bundle.putString("message", "all clear");
                break;
                case 3:
                bundle.putString("message", "rebuild");
                break;
                case 4:
                	msg.arg1 = 10;
                	intervalOffset=0;
                	// The offset is zeroed first because getInterval already adds it. The new
                	// offset is 30 % of the base: 3000 ms gives -900, so ticks come every 2100 ms.
                	intervalOffset = (int) (getInterval() * -0.3);
                	// falls through
                default:
                bundle.putString("message", "fast");
                break;
                case 5:
                	msg.arg1 = 10;
                	intervalOffset=0;
                	// A 3000 ms base gives +900, so ticks come every 3900 ms.
                	intervalOffset = (int) (getInterval() * 0.3);
                bundle.putString("message", "slow");
                break;
                case 6:
                	msg.arg1 = 10;
                	// At level 1 the next interval becomes 13000 ms, until another item replaces
                	// the offset.
                	intervalOffset=10000;
                bundle.putString("message", "stop");
                break;
                case 7:
                	hidden=true;
                	msg.arg1 = 10;
                    bundle.putString("message", "hidden");
                	break;
                }
            msg.setData(bundle);
            messageHandler.sendMessage(msg);
            // Types 2 and 3 are tested on the raw type, after the message picked by BuiderItemType
            // has been sent.
            if(fallingWord.type == 2)
            {
                	// Clear the top row and fill it with new words
                	for(int cnt=0;cnt<fallingWords.size();cnt++)
                	{
                		// Only words still on the top row are collected. They are removed below
                		// without scoring, since groupDrop stays false.
                		if(fallingWords.get(cnt).y==0)
                		{
                			groupDropList.add(fallingWords.get(cnt));
                			String string2 = fallingWords.get(cnt).text;
                		}
                	}
                	// Refills the top row left to right with 5 px side margins and a gap of
                	// viewWidth / 20 (20 px at width 400). A word that would cross viewWidth - 5
                	// ends the row without advancing wordIndex.
                	int testx=5;
                	while(testx < viewWidth-5)
                	{
                		FallingWord added = new FallingWord();
                		if(wordList.size()<= wordIndex)
                		{
                			wordIndex=0;
                		}
                		added.text = wordList.get(wordIndex);
                		int next = (int) targetPaint.measureText(added.text);
                		if(viewWidth-5 < testx+next)break;
                		wordIndex++;
                		added.x=testx;
                		added.y=0;
                		fallingWords.add(added);
                		testx=testx+next+(viewWidth/20);
                	}
                	// Replaces the pending tick, so the new row is not shifted by a tick that was
                	// already queued.
                	InitGameTimer();
            }
            else if(fallingWord.type == 3)
            {
                	// Remove every word and score them all
                	for(int cnt=0;cnt<fallingWords.size();cnt++)
                	{
                		// Every other word is collected and scored below; the matched one is
                		// already scored and exploded above.
                		if(fallingWords.get(cnt) == fallingWord) continue;
                		groupDropList.add(fallingWords.get(cnt));
                		String string2 = fallingWords.get(cnt).text;
                	}
                groupDrop = true;
            }
            }
            // Leaves the type switch; the word is then removed and the search ends.
            break;
            }
            fallingWords.remove(fallingWord);
    		break;
    	}
    	int totalStrokes = targetStrokes;
		if(groupDropList.size() > 0){
			// Removing a word that is already gone leaves the list unchanged, so the matched word
			// showing up here again from the top row has no effect on the list.
			for(int cnt=groupDropList.size()-1;cnt>=0;cnt--)
			{
				FallingWord release = groupDropList.get(cnt);
				if(groupDrop){
					totalStrokes += strokeCounter.countStrokes(release.text);
	                int textWidth = (int) targetPaint.measureText(release.text); // Determine width of the word

	                matchedItems.add(new RectItem(release.text, release.x, release.y, textWidth, (int)textSize,release.type));

				}
				fallingWords.remove(release);
			}
		}
    	if(wordRemoved){
    		invalidate();
    	}
    	Message msg = messageHandler.obtainMessage(1001);
		// Strokes of the matched word, or 0 when nothing matched.
		msg.arg1 = wordRemoved?targetStrokes:0;
        // Packs two counts into one int: totalStrokes 12 and keyStrokes 15 give 120000015.
        // keyStrokes must stay below 10,000,000 to be separable, and totalStrokes above 214
        // overflows int.
        msg.arg2 = totalStrokes*10000000+keyStrokes;
        if(matchedItems.size() > 0)
		{
            Bundle bundle = new Bundle();
	        // Attached only when something exploded, so 1001 can arrive without data.
	        bundle.putParcelableArrayList("explosions", matchedItems);
	        msg.setData(bundle);
        }
        messageHandler.sendMessage(msg);
    }
    /** A word falling down the view. */
    public static class FallingWord{
    	public int x;
    	public int y;
    	/**
    	 * 1 is a plain word drawn with targetPaint. Any other value is drawn with highlightPaint.
    	 */
    	public int type;
		public String text;
		public FallingWord() {
			type = 1;
		}
    }

    /**
     * No tick runs again until resumeGame.
     */
    public void pauseGame(){
		tickHandler.removeCallbacksAndMessages(null);
		paused = true;
    }

    public void resumeGame(){
		// Clearing first keeps a single tick chain. The new tick runs at once, so words shift
		// immediately on resume.
		tickHandler.removeCallbacksAndMessages(null);
		tickHandler.sendEmptyMessage(0);
		paused = false;
    }

    private void InitGameTimer(){
		// Replaces any pending tick with one a full interval away.
		tickHandler.removeMessages(0);
		tickHandler.sendEmptyMessageDelayed(0, getInterval() );
    }

    /**
     * Helper class for counting the number of clicks (strokes) that should be taken to type a particular word.
     */
    public static class StrokeCounter {
    	/**
         * This is a simple class for calculating the number of strokes required to enter English and Korean.
         * Every character outside the Hangul syllables counts as one stroke.
         * To count the number of strokes necessary to enter a Korean character,
         *     we need to count the number of keystrokes for the consonants and vowels that make up each block.
         *
         * The UNICODE code point for Hangul h is calculated using the following formula:
         *  0xAC00 + l * 588 + v * 28 + t
         * Where:
         *  0xAC00 is the UNICODE point for the first hangul character
         *  l is the index of the leading consonant (ㄱ = 0, ㄲ = 1, ㄴ = 2...)
         *  v is the index of the vowel
         *  t is the index of the trailer consonant (0 when there is none)
         *
         *  therefore:
         *  l = (h  - 0xAC00)/588         --> rounded down.
         *  v = ((h - 0xAC00) % 588)/28   --> rounded down.
         *  t = (h - 0xAC00) % 28
         */
    	public static final int[] vowelStrokesTable = {0,1,2,2,1,2,2,1,1,2,2,2,2,2,2,2,1,1,2,1,2,1,1,1,1,1,1,1};
    	public static final int[] tailStrokesTable = {1,1,1,2,1,1,1,2,1,2,2,2,1,1,2,2,2,1,1,2,1};
    	public static final int[] countStrokes = {1,2,1,1,2,1,1,1,2,1,2,1,1,2,1,1,1,1,1};

        public int countStrokes(String string) {
            int count = 0;
            for (int n = 0; n < string.length(); n++) {
                char c = string.charAt(n);
                // Everything outside the Hangul syllable block counts as one stroke, Latin letters,
                // single jamo and full-width punctuation included.
                if (c < 0xac00 || c > 0xd7a3) {
                	count++;
                	continue;
                }
                c -= 0xac00;
                // '한' (0xD55C) gives offset 10588: lead 18, vowel 0, trailer 4.
                char leadIndex = (char) (c / 588);
                char vowelIndex = (char) ((c % 588) / 28);
                char tailIndex = (char) (c % 28);

                // Lookups go by position: countStrokes (19 entries) by lead, tailStrokesTable (21)
                // by vowel, vowelStrokesTable (28) by trailer. Within the syllable block every
                // index fits.
                try{
                    count += countStrokes[leadIndex];
                }catch(ArrayIndexOutOfBoundsException e){}
                try{
                    count += tailStrokesTable[vowelIndex];
                }catch(ArrayIndexOutOfBoundsException e){}
                try{
                    count += vowelStrokesTable[tailIndex];
                }catch(ArrayIndexOutOfBoundsException e){}
            }
            return count;
        }
    }
    /**
     * Tick delay in ms: 3000 at level 1, 2400 at level 2, plus intervalOffset.
     */
    public int getInterval(){
        int k=level-1;
        return (int) applyLevelDecay(3000F,k)+intervalOffset;
    }
    // Get current level
    public int getLevel(){
    	return level;
    }
    @Override
    public void onDetachedFromWindow() {
        // Stops the tick chain so no tick runs on a detached view.
        if (tickHandler != null) {
            tickHandler.removeCallbacksAndMessages(null);
        }
		super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(!hidden){
	        // Draw all falling words
	        for(FallingWord fallingWord: fallingWords){
	        	if(fallingWord.type == 1 ){
	        		canvas.drawText(fallingWord.text, fallingWord.x, fallingWord.y, targetPaint);
	        	}
	        	else{
	        		canvas.drawText(fallingWord.text, fallingWord.x, fallingWord.y, highlightPaint);
	        	}
	        }
		}

    }
    @Override
    public void onSizeChanged(int w,int h, int oldw,int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // While paused, size changes are ignored and layout values keep their earlier size.
        if(paused) return;

        viewWidth = w;
        viewHeight = h;
        // The view is split into 20 rows, and each tick moves a word one row.
        rowHeight = viewHeight/20F;
        // Determine user specified text scale
        int scaleSetting = PreferenceHelper.getInt2(getContext(), "pref_game_txt_size", 0);
        // Setting is in tenths: 3 gives 1.3, so text is 1.3 rows high.
        float scaleFactor = 1.0f + (float)scaleSetting/10.0f;
        // Apply scale factor
        textSize = rowHeight*scaleFactor;
        targetPaint.setTextSize(textSize);
        highlightPaint.setTextSize(textSize);
    }
    /**
     * Game tick: moves the words down, drops new words and checks the level goal.
     */
    public static class GameHandler extends Handler{
        /**
         * Queued ticks hold the view only weakly. handleMessage returns once the view is gone.
         */
        public final WeakReference<GameView> viewRef;

        public GameHandler(GameView view) {
        	super(Looper.getMainLooper());
            viewRef = new WeakReference<GameView>(view);
        }
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            GameView gameView = viewRef.get();
            if(gameView == null) return;
            // Shift words down
            for(FallingWord fallingWord : gameView.fallingWords){
                // y is an int, so the float row height is truncated on each step: 63.5 px rows
                // give y = 0, 63, 126.
                fallingWord.y += gameView.rowHeight;
            }
            // Check to see if any words have hit the bottom of the screen and remove them
            for(int n=gameView.fallingWords.size()-1;n>=0;n--){
            	FallingWord fallingWord = gameView.fallingWords.get(n);
                // A word is lost once its baseline passes the last row. Lost words still count
                // toward clearedCount.
                if(!(gameView.viewHeight-gameView.rowHeight < fallingWord.y)) continue;

				Message message = gameView.messageHandler.obtainMessage(1002);
				gameView.messageHandler.sendMessage(message);

                gameView.fallingWords.remove(fallingWord);
                gameView.clearedCount += 1;
            }
            // Drop new word on every 3rd tick
            if(gameView.tickCount++%3 == 0){
                FallingWord fallingWord = new FallingWord();
                int textWidth;
                // Skips words wider than the view. This loops forever if viewWidth is still 0 or
                // no word fits, so ticks must start after onSizeChanged.
                do {
					if(gameView.wordList.size()<= gameView.wordIndex)
					{
	                	gameView.wordIndex=0;
					}
                    fallingWord.text = gameView.wordList.get(gameView.wordIndex++);
                    textWidth = (int) gameView.targetPaint.measureText(fallingWord.text);
                } while (gameView.viewWidth-textWidth <= 0);
                // wordIndex has already advanced here. Roughly every sixth word has an even chance
                // to become special.
                if(gameView.wordIndex % 6 == 0 && new Random(System.currentTimeMillis()).nextInt(2)%2 == 0)
                {
                	int r = new Random().nextInt(16);
                	// Types 3, 4, 6 and 7 fill three of the 16 slots each; types 1, 2, 5 and 8
                	// fill one each.
                	fallingWord.type = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 3, 4, 6, 7, 3, 4, 6, 7}[r];
                }
                Random rand = new Random();
                int stringWidth = (int) gameView.targetPaint.measureText(fallingWord.text);
                // The bound is positive because the loop above accepts only words narrower than
                // the view.
                fallingWord.x = rand.nextInt(gameView.viewWidth-stringWidth);
                fallingWord.y = 0;
                gameView.fallingWords.add(fallingWord);
            }
            // Check to see if we've cleared enough words for the next level
            int goals=20;

            if(gameView.goalBoosted)
            {
            goals=(int) (goals*1.5);
            }
            // clearedCount is not reset here. Reaching the goal stops the tick chain and sends
            // 1006 instead of scheduling another tick.
            if(goals <= gameView.clearedCount){
            	gameView.goalBoosted=false;
            	gameView.pauseGame();
    			Message message = gameView.messageHandler.obtainMessage(1006);
    			gameView.messageHandler.sendMessage(message);
            }else{
                gameView.tickHandler.sendEmptyMessageDelayed(0, gameView.getInterval());
            }
            gameView.invalidate();
        }
    }

	public void setMessageHandler(Handler messageHandler){
		this.messageHandler=messageHandler;
	}
    /**
     * Update scale factor and redraw
     * @param scaleValue scale setting, in tenths added to 1
     */
    public void setTextScale(int scaleValue){
        float scaleFactor = 1.0f + (float)scaleValue/10.0f;
        // Uses the current rowHeight, which is 0 until onSizeChanged runs. The setting itself is
        // not stored.
        textSize = rowHeight*scaleFactor;
        targetPaint.setTextSize(textSize);
        highlightPaint.setTextSize(textSize);
        this.invalidate();
    }
}
