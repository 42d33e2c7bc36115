/*
 * Plays the game's sound effects and its looping per-level music. Each effect method calls start
 * on its own player. Each playLevelN from 2 to 13 first stops the previous level's track and then
 * loops its own, so the music follows the levels in order from playLevel1. killSounds stops every
 * level track without freeing it, and release frees all nineteen players.
 */
package scot.thehub.flappyunicorn;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds one MediaPlayer per sound effect and per level track. All are created once, in the
 * constructor, from raw resources, and freed by release.
 */
public class SoundBank {

    /**
     * Used only to build the players in the constructor.
     */
    Context context;

    /**
     * A field is null when MediaPlayer.create failed for its resource, which is why every play and
     * stop call checks for null first.
     */
    MediaPlayer swoosh, hit, point, wing, addLife, nextLevel, level1, level2, level3, level4, level5, level6, level7, level8, level9, level10, level11, level12, level13;

    public SoundBank(Context c){
        context = c;
        swoosh = MediaPlayer.create(context, R.raw.swoosh);
        // hit is built from the raw stop resource.
        hit = MediaPlayer.create(context, R.raw.stop);
        point = MediaPlayer.create(context, R.raw.point);
        wing = MediaPlayer.create(context, R.raw.wing);
        addLife = MediaPlayer.create(context, R.raw.add_life);
        nextLevel = MediaPlayer.create(context, R.raw.next_level);
        // Level players are not always built from the resource with the same number: level1 uses
        // raw level4, level2 uses raw level1 and level4 uses raw level2, while level3 and level5
        // to level13 match.
        level1 = MediaPlayer.create(context, R.raw.level4);
        level2 = MediaPlayer.create(context, R.raw.level1);
        level3 = MediaPlayer.create(context, R.raw.level3);
        level4 = MediaPlayer.create(context, R.raw.level2);
        level5 = MediaPlayer.create(context, R.raw.level5);
        level6 = MediaPlayer.create(context, R.raw.level6);
        level7 = MediaPlayer.create(context, R.raw.level7);
        level8 = MediaPlayer.create(context, R.raw.level8);
        level9 = MediaPlayer.create(context, R.raw.level9);
        level10 = MediaPlayer.create(context, R.raw.level10);
        level11 = MediaPlayer.create(context, R.raw.level11);
        level12 = MediaPlayer.create(context, R.raw.level12);
        level13 = MediaPlayer.create(context, R.raw.level13);
    }

    /**
     * The player comes back from create already prepared, so the first start works. Calling start
     * again while the sound is still playing has no effect; once it has finished, start plays it
     * again from the beginning.
     */
    public void playSwoosh(){
        if(swoosh != null) {
            swoosh.start();
        }
    }

    public void playHit(){
        if(hit != null) {
            hit.start();
        }
    }

    public void playPoint(){
        if(point != null){
            point.start();
        }
    }

    public void playWing(){
        if(wing != null) {
            wing.start();
        }
    }

    public void playLife(){
        if(addLife != null) {
            addLife.start();
        }
    }

    /**
     * Starts the first track without stopping any other, so it opens the level sequence;
     * setLooping(true) makes the track repeat until it is stopped.
     */
    public void playLevel1(){
        if(level1 != null){
            level1.setLooping(true);
            level1.start();
        }
    }

    /**
     * Stops only level1 before starting level2, so any other level track playing at that moment
     * keeps playing.
     */
    public void playLevel2(){
        if(level1 != null){
            level1.stop();
        }
        if(level2 != null){
            level2.setLooping(true);
            level2.start();
        }
    }

    public void playLevel3(){

        if(level2 != null){
            level2.stop();
        }
        if(level3 != null){
            level3.setLooping(true);
            level3.start();
        }
    }

    public void playLevel4(){

        if(level3 != null){
            level3.stop();
        }
        if(level4 != null){
            level4.setLooping(true);
            level4.start();
        }
    }

    public void playLevel5(){
        if(level4 != null){
            level4.stop();
        }
        if(level5 != null){
            level5.setLooping(true);
            level5.start();
        }
    }

    public void playLevel6(){
        if(level5 != null){
            level5.stop();
        }
        if(level6 != null){
            level6.setLooping(true);
            level6.start();
        }
    }

    public void playLevel7(){
        if(level6 != null){
            level6.stop();
        }
        if(level7 != null){
            level7.setLooping(true);
            level7.start();
        }
    }

    public void playLevel8(){
        if(level7 != null){
            level7.stop();
        }
        if(level8 != null){
            level8.setLooping(true);
            level8.start();
        }
    }

    public void playLevel9(){
        if(level8 != null){
            level8.stop();
        }
        if(level9 != null){
            level9.setLooping(true);
            level9.start();
        }
    }

    public void playLevel10(){
        if(level9 != null){
            level9.stop();
        }
        if(level10 != null){
            level10.setLooping(true);
            level10.start();
        }
    }

    public void playLevel11(){
        if(level10 != null){
            level10.stop();
        }
        if(level11 != null){
            level11.setLooping(true);
            level11.start();
        }
    }
    public void playLevel12(){
        if(level11 != null){
            level11.stop();
        }
        if(level12 != null){
            level12.setLooping(true);
            level12.start();
        }
    }
    /**
     * Last step of the chain: it stops level12 and loops level13. In this class only killSounds or
     * release stop level13.
     */
    public void playLevel13(){
        if(level12 != null){
            level12.stop();
        }
        if(level13 != null){
            level13.setLooping(true);
            level13.start();
        }
    }



    /**
     * A one-shot cue that is not looped, so it can sound over the current level track.
     */
    public void playNextLevel(){
        if(nextLevel != null) {
            nextLevel.start();
        }
    }



    /**
     * Frees every player. The bank cannot play afterwards, so this runs only when it is replaced.
     */
    public void release(){
        // The array gathers all nineteen players so a single null check covers each one, and nulls
        // from failed creates are skipped. A released player must not be used again.
        for (MediaPlayer player : new MediaPlayer[] {swoosh, hit, point, wing, addLife, nextLevel, level1, level2,
                level3, level4, level5, level6, level7, level8, level9, level10, level11, level12, level13}) {
            if (player != null) {
                player.release();
            }
        }
    }

    /**
     * Stops all thirteen level tracks without freeing them. A stopped MediaPlayer must be prepared
     * again before it can start.
     */
    public void killSounds(){
        if(level1 != null) {
            level1.stop();
        }
        if(level2 != null) {
            level2.stop();
        }
        if(level3 != null){
            level3.stop();
        }
        if(level4 != null){
            level4.stop();
        }
        if(level5 != null){
            level5.stop();
        }
        if(level6 != null){
            level6.stop();
        }
        if(level7 != null){
            level7.stop();
        }
        if(level8 != null){
            level8.stop();
        }
        if(level9 != null){
            level9.stop();
        }
        if(level10 != null){
            level10.stop();
        }
        if(level11 != null){
            level11.stop();
        }
        if(level12 != null){
            level12.stop();
        }
        if(level13 != null){
            level13.stop();
        }
    }
}
