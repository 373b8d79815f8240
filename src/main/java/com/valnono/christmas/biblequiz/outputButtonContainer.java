/*
 * Manages the answer slots of the quiz board: it builds rows of letter buttons for a puzzle
 * answer, fills them as keyboard letters are tapped, and checks the guess once every slot is
 * filled. getLayout must run before clickLetter, because it creates the slots that firstUnUsed
 * searches. Each filled slot gets a listener that undoes its own placement. The static count of
 * filled slots is shared by all instances and reset by each constructor; reaching the letter count
 * triggers checkAnswer, which leads either to wrong-answer feedback or to the activity's
 * correctAnswer callback.
 */
package com.valnono.christmas.biblequiz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class  outputButtonContainer 
{
    //Current outputButton which we are modifying
    int _lastUsed;

    // current length of the BUTTONS which are occupied for modifying from left to Right
    static int _currentLength ;
  
    String answer ;
    /**
     * Slots in display order, one per non-space answer character, added only by getLayout; index i
     * lines up with index i of answerWithoutSpecial.
     */
    private List<outputButton> _holder ;
    /**
     * Raw answer length, spaces included.
     */
    int  _length;
    /**
     * The answer with only spaces removed; its length is how many slots must be filled before
     * checking.
     */
    String answerWithoutSpecial;


    PlayBoard thisActivity;

    public outputButtonContainer( String puzzleAnswer , PlayBoard _activity)
    {
        thisActivity = _activity ;
        _lastUsed=-1;
        answer=new String(puzzleAnswer);
        _length =  puzzleAnswer.length() ;
        _holder= new ArrayList<outputButton>() ; ;
        
        answerWithoutSpecial=new String() ;
        // Because the counter is static, resetting it here discards counts left from an earlier
        // puzzle.
        _currentLength = 0 ; 

        // Example: "Red Sea" becomes "RedSea", length 6.
        for ( int  i=0; i< _length ; ++i)
        {
            char c=puzzleAnswer.charAt(i);
            if ( c != ' ' )
            {
                answerWithoutSpecial += c;
            }
        }
        System.out.println("\n value of string is "+answerWithoutSpecial);
        System.out.println("\n length is "+answerWithoutSpecial.length());
    }
    

    /**
     * Returns the index of the leftmost slot with empty text, or -1 when all are full or no slots
     * exist yet. Since undoing clears a slot in place, a new letter fills that gap before slots
     * further right.
     */
    public int  firstUnUsed()
    {
        int i=-1;
        for (outputButton  outButon : _holder  ) 
        {
            if( outButon.getButton().getText().length() == 0 )
                return ++i;
            ++i;
        }
        return -1 ; 
    }
    
    public List <outputButton>  getButtonList()
    {
        return _holder ;
    }
    
    // inputButton contains the information of the alphabet keyboard
    public void clickLetter(final inputButton _holderIn)
    {
        // A -1 means every slot is full, so the tap is ignored and the keyboard button stays
        // visible.
        int last=firstUnUsed();
        if ( -1 != last) 
         {   
            SoundService.play(thisActivity,R.raw.tik);
            _holderIn.getButton().setVisibility(View.INVISIBLE);
            _holderIn.setUsed(true);
            ++outputButtonContainer._currentLength;
            final outputButton _lastBut=_holder.get(last) ;
             _lastBut.getButton().setText( _holderIn.getButton().getText() );
            Button temp = _holderIn.getButton() ; temp.setVisibility(View.INVISIBLE);
            
            // The listener captures this keyboard button and this slot, so tapping the slot
            // reverses exactly this placement; it then removes itself so tapping the empty slot
            // does nothing.
            _lastBut.getButton().setOnClickListener( new android.view.View.OnClickListener()
            {
               public void onClick(View v) 
               {
                  _holderIn.getButton().setVisibility(View.VISIBLE);
                  _holderIn.setUsed(false);
                  _lastBut.getButton().setText("");
                  --outputButtonContainer._currentLength;
                  _lastBut.getButton().setOnClickListener( null ) ;
                  SoundService.play(thisActivity,R.raw.tik);
               }
              }
             ) ;
            // Only the count is compared. After a wrong check the slots stay filled, so the player
            // must clear one before another check can happen.
            if (  _currentLength ==answerWithoutSpecial.length() ) 
            {
                checkAnswer();
            }
        }
    }
    
    
    
    public void checkAnswer()
    {
        int index = 0 ;
        Boolean _mismatch=false;
        
        for (outputButton  outButon : _holder  ) 
        {
            // Each slot's letter must equal the uppercase form of the answer character at the same
            // position; the loop stops at the first difference. charAt(0) needs every slot filled,
            // which holds when called from clickLetter.
            if( outButon.getButton().getText().charAt(0) != Character.toUpperCase( answerWithoutSpecial.charAt(index) ) )
            {
                
               _mismatch=true;
               break;
            }
            ++index;
        }
        
        
        
        // show a message whether this is correct or wrong 
        if ( _mismatch ) showWrongAnswer();
        else showCorrectAnswer();
            

    }
    
    
    //feedback for a WRONG answer
    public void showWrongAnswer()
    {
        // Every slot animates, not only the wrong ones.
        for (outputButton  curr : _holder    ) 
        {
            Button currButton = curr.getButton();
            
            final Animation animation = AnimationUtils.loadAnimation(thisActivity, R.anim.jump);
            currButton.startAnimation(animation);
        }
        SoundService.play(thisActivity.getApplicationContext(),R.raw.wrong);
        SoundService.vibrate(thisActivity);
        
        
        Toast toast = Toast.makeText(thisActivity.getApplicationContext() , "Wrong Answer" , Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    
            
    
    }
    
    
    
    //feedback for a CORRECT answer
    public void showCorrectAnswer()
    {
       thisActivity.correctAnswer();
      
    }
    
    
    /**
     * Each call appends new slots to _holder, so it should run once per container.
     */
    public LinearLayout getLayout()
    {
        int length=answer.length();
        
        LayoutInflater inflater = (LayoutInflater) thisActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final LinearLayout mainLayout =(LinearLayout) inflater.inflate(R.layout.output,null);
        
        int start = 0 ;
        int charCount = 0 ;
        while( start < length  )
        {
            int ele_left = length - start ;
            
            // max 9 is row can have that can seen at a time 
            int row_limit = 9 ;
            
            if (  ele_left  < row_limit )
                row_limit= ele_left  ;
           
            int  row_count= 0 ;

            LinearLayout currRow = getRow(thisActivity);
            
            mainLayout.addView(currRow);
            
            
            // A row ends after nine buttons or at a space, whichever comes first; the space gets
            // no slot. For "Red Sea" the first row holds R, E, D, the space moves start to 4, and
            // the second row holds S, E, A. A 12-letter word splits into rows of 9 and 3.
            while( ( row_count < row_limit )  && ( start < length ) )
            {    
                // a space ends the current row
                if( answer.charAt(start) == ' ')
                {
                    ++start ;
                    break ;
                }
                
                 Button currButton = new Button(thisActivity);
                    
                 LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams( dip(38,thisActivity) , dip(38,thisActivity) );

                 currButton.setLayoutParams(tempParams);

                  /** set the button image here */

                 currButton.setBackgroundResource(R.drawable.alphabet_button);

                 currButton.setTextColor(Color.BLACK);
                   
                  /** set the text size in the button*/
                 currButton.setTextSize(15.0f); 
                 currButton.setGravity(Gravity.CENTER);
                 currButton.setTypeface( Typeface.createFromAsset(thisActivity.getAssets(),"fonts/arial_black.ttf"));
                 // charCount counts only non-space characters, so it is the slot's index into
                 // answerWithoutSpecial, unlike start, which counts spaces too.
                 outputButton  curr=new outputButton(charCount,answer.charAt(start) ,currButton  );
                 _holder.add(curr);
                   
                 currRow.addView(currButton);

                 ++row_count;  
                 ++charCount;
                 ++start;
            }

            
            
            
            
        }
        
        return mainLayout;
    }
    
    public LinearLayout getRow( Context _Context  )
    {
        LinearLayout layout =new LinearLayout(_Context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        
        return layout;
        
        
    }
    
    /**
     * Converts density-independent pixels to pixels for this screen, truncating any fraction.
     */
    public int dip( int value , Context context)
    {
       return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value, context.getResources().getDisplayMetrics() );
    
    }
}
