/*
 * Loads and holds every image the game draws: thirteen backgrounds, four bird animation frames,
 * top and bottom obstacle sprites, and three vector drawables for the score and hearts. Only the
 * Resources constructor loads anything. It decodes the backgrounds, then rescales each to the
 * screen height through scaleImage, which takes its ratio from the already scaled first
 * background, so all thirteen end up the same height and, apart from rounding, the same width.
 * Bird and obstacle bitmaps keep their loaded size. Callers read everything through getters and
 * size methods, and destroyBitmap recycles the bitmaps and nulls most fields, so size getters must
 * run before it.
 */
package scot.thehub.flappyunicorn;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Fields are package-private, so classes in this package can read them directly as well as through
 * the getters.
 */
public class BitmapBank {
    /**
     * After construction each background field holds the rescaled copy made by scaleImage, not the
     * decoded original, so the width and height getters report scaled sizes.
     */
    Bitmap background, background2, background3, background4, background5, background6, background7, background8,
            background9;
    Bitmap background10, background11, background12, background13;
    /**
     * Four animation frames, indexes 0 to 3, built from vector drawables rather than decoded from
     * res; getBird indexes the array directly, so a number outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    Bitmap[] bird;
    /**
     * Most obstacles come as a name and name2 pair, each decoded separately from the same
     * resource, giving two distinct Bitmap objects with identical pixels.
     */
    Bitmap tubeTop, tubeBottom, redTubeTop, redTubeBottom, vineTop, vineTop2, logBottom, logBottom2, broomTop,
            broomTop2;
    Bitmap twigBottom, twigBottom2, icicleTop, icicleTop2, treeBottom, treeBottom2, gemBottom1, gemBottom2, rocksTop,
            rocksTop2;
    Bitmap egyptTop, egyptTop2, cactusBottom, cactusBottom2, blueBellsTop, blueBellsTop2, bambooBottom, bambooBottom2;
    Bitmap blossomsTop, blossomsTop2, cityBottom, cityBottom2, ladderTop, ladderTop2, rocketTop, rocketTop2, rocksBottom,
            rocksBottom2;
    Bitmap candyTop, candyTop2, candyBottom, candyBottom2, lightsTop, lightsTop2, snowballBottom, snowballBottom2;
    /**
     * Score and heart icons are kept as vector drawables, which destroyBitmap does not touch.
     */
    VectorDrawableCompat scoreLogo, heartOn, heartOff;

    /**
     * Assigned only by the Context constructor; the Resources constructor never sets it.
     */
    private Context context;

    /**
     * Stores the context and nothing else: every bitmap field, the bird array and the drawables
     * stay null, so only the Resources constructor gives a bank whose getters return images.
     */
    public BitmapBank (Context context) {
        this.context = context;
    }

    /**
     * Order matters here: all backgrounds are decoded before the first scaleImage call because
     * scaleImage reads the width and height of the background field, and background itself is
     * rescaled first so later calls take their ratio from its scaled size.
     */
    public BitmapBank(Resources res) {
        // decodeResource returns null when a resource can't be decoded; a null background makes
        // the first scaleImage call fail, since it reads its width.
        background = BitmapFactory.decodeResource(res, R.drawable.background);
        background2 = BitmapFactory.decodeResource(res, R.drawable.background2);
        background3 = BitmapFactory.decodeResource(res, R.drawable.background3);
        background4 = BitmapFactory.decodeResource(res, R.drawable.background4);
        background5 = BitmapFactory.decodeResource(res, R.drawable.background5);
        background6 = BitmapFactory.decodeResource(res, R.drawable.background6);
        background7 = BitmapFactory.decodeResource(res, R.drawable.background7);
        background8 = BitmapFactory.decodeResource(res, R.drawable.background8);
        background9 = BitmapFactory.decodeResource(res, R.drawable.background9);
        background10 = BitmapFactory.decodeResource(res, R.drawable.background10);
        background11 = BitmapFactory.decodeResource(res, R.drawable.background11);
        background12 = BitmapFactory.decodeResource(res, R.drawable.background12);
        background13 = BitmapFactory.decodeResource(res, R.drawable.background13);

        // Worked example: a 1080 by 1920 background on a 2400 pixel high screen gives ratio
        // 0.5625, so it becomes 1350 by 2400.
        background = scaleImage(background);
        // From here on the ratio comes from the scaled background, so background2 to background13
        // are stretched to the first background's proportions whatever their own shape; with the
        // example above each becomes about 1350 by 2400.
        background2 = scaleImage(background2);
        background3 = scaleImage(background3);
        background4 = scaleImage(background4);
        background5 = scaleImage(background5);
        background6 = scaleImage(background6);
        background7 = scaleImage(background7);
        background8 = scaleImage(background8);
        background9 = scaleImage(background9);
        background10 = scaleImage(background10);
        background11 = scaleImage(background11);
        background12 = scaleImage(background12);
        background13 = scaleImage(background13);



        // Frames come through AppConstants.getBitmapFromDrawable with the application context from
        // MainActivity, not from res, and never pass through scaleImage.
        bird = new Bitmap[4];
        // Logs the current health value at error level each time a bank is built.
        Log.e("Set Bird", String.valueOf(AppConstants.healthBar));



        // Both branches load the same four vector frames in the same order, so the array contents
        // do not depend on healthBar.
        if (AppConstants.healthBar==1) {

            bird[0] = AppConstants.getBitmapFromDrawable(MainActivity.getContextOfApplication(), R.drawable.bird_1_vector);
            bird[1] = AppConstants.getBitmapFromDrawable(MainActivity.getContextOfApplication(), R.drawable.bird_2_vector);
            bird[2] = AppConstants.getBitmapFromDrawable(MainActivity.getContextOfApplication(), R.drawable.bird_3_vector);
            bird[3] = AppConstants.getBitmapFromDrawable(MainActivity.getContextOfApplication(), R.drawable.bird_4_vector);
        }
        else{
            bird[0] = AppConstants.getBitmapFromDrawable(MainActivity.getContextOfApplication(), R.drawable.bird_1_vector);
            bird[1] = AppConstants.getBitmapFromDrawable(MainActivity.getContextOfApplication(), R.drawable.bird_2_vector);
            bird[2] = AppConstants.getBitmapFromDrawable(MainActivity.getContextOfApplication(), R.drawable.bird_3_vector);
            bird[3] = AppConstants.getBitmapFromDrawable(MainActivity.getContextOfApplication(), R.drawable.bird_4_vector);
        }


        // The tube sprites cross resource numbers: tubeTop uses flag_top_1 with tower_bottom_2,
        // while the red pair uses flag_top_2 with tower_bottom_1.
        tubeTop = BitmapFactory.decodeResource(res, R.drawable.flag_top_1);
        tubeBottom = BitmapFactory.decodeResource(res, R.drawable.tower_bottom_2);
        redTubeTop = BitmapFactory.decodeResource(res, R.drawable.flag_top_2);
        redTubeBottom = BitmapFactory.decodeResource(res, R.drawable.tower_bottom_1);
        vineTop = BitmapFactory.decodeResource(res, R.drawable.vine_top_1);
        // Each twin repeats its partner's decode, so recycling one leaves the other's pixels
        // intact; the cost is a second copy in memory for every pair.
        vineTop2 = BitmapFactory.decodeResource(res, R.drawable.vine_top_1);
        logBottom = BitmapFactory.decodeResource(res, R.drawable.log_bottom_1);
        logBottom2 = BitmapFactory.decodeResource(res, R.drawable.log_bottom_1);
        broomTop = BitmapFactory.decodeResource(res, R.drawable.broom_top_1);
        broomTop2 = BitmapFactory.decodeResource(res, R.drawable.broom_top_1);
        twigBottom = BitmapFactory.decodeResource(res, R.drawable.twig_bottom_1);
        twigBottom2 = BitmapFactory.decodeResource(res, R.drawable.twig_bottom_1);
        icicleTop = BitmapFactory.decodeResource(res, R.drawable.icicle_top_1);
        icicleTop2 = BitmapFactory.decodeResource(res, R.drawable.icicle_top_1);
        treeBottom = BitmapFactory.decodeResource(res, R.drawable.tree_bottom_1);
        treeBottom2 = BitmapFactory.decodeResource(res, R.drawable.tree_bottom_1);
        gemBottom1 = BitmapFactory.decodeResource(res, R.drawable.gem_bottom_1);
        gemBottom2 = BitmapFactory.decodeResource(res, R.drawable.gem_bottom_1);
        rocksTop = BitmapFactory.decodeResource(res, R.drawable.rocks_top_1);
        rocksTop2 = BitmapFactory.decodeResource(res, R.drawable.rocks_top_1);
        egyptTop = BitmapFactory.decodeResource(res, R.drawable.egypt_top_1);
        egyptTop2 = BitmapFactory.decodeResource(res, R.drawable.egypt_top_1);
        cactusBottom = BitmapFactory.decodeResource(res, R.drawable.cactus_bottom_1);
        cactusBottom2 = BitmapFactory.decodeResource(res, R.drawable.cactus_bottom_1);
        blueBellsTop = BitmapFactory.decodeResource(res, R.drawable.bluebells_top_1);
        blueBellsTop2 = BitmapFactory.decodeResource(res, R.drawable.bluebells_top_1);
        bambooBottom = BitmapFactory.decodeResource(res, R.drawable.bamboo_bottom_1);
        bambooBottom2 = BitmapFactory.decodeResource(res, R.drawable.bamboo_bottom_1);
        blossomsTop = BitmapFactory.decodeResource(res, R.drawable.blossom_top_1);
        blossomsTop2 = BitmapFactory.decodeResource(res, R.drawable.blossom_top_1);
        cityBottom = BitmapFactory.decodeResource(res, R.drawable.city_bottom_1);
        cityBottom2 = BitmapFactory.decodeResource(res, R.drawable.city_bottom_1);
        ladderTop = BitmapFactory.decodeResource(res, R.drawable.ladder_top_1);
        ladderTop2 = BitmapFactory.decodeResource(res, R.drawable.ladder_top_1);
        rocketTop = BitmapFactory.decodeResource(res, R.drawable.rocket_top_1);
        rocketTop2 = BitmapFactory.decodeResource(res, R.drawable.rocket_top_1);
        rocksBottom = BitmapFactory.decodeResource(res, R.drawable.rocks_bottom_1);
        rocksBottom2 = BitmapFactory.decodeResource(res, R.drawable.rocks_bottom_1);
        candyTop = BitmapFactory.decodeResource(res, R.drawable.candy_top_1);
        candyTop2 = BitmapFactory.decodeResource(res, R.drawable.candy_top_1);
        candyBottom = BitmapFactory.decodeResource(res, R.drawable.candy_bottom_1);
        candyBottom2 = BitmapFactory.decodeResource(res, R.drawable.candy_bottom_1);
        lightsTop = BitmapFactory.decodeResource(res, R.drawable.lights_top_1);
        lightsTop2 = BitmapFactory.decodeResource(res, R.drawable.lights_top_1);
        snowballBottom = BitmapFactory.decodeResource(res, R.drawable.snowball_bottom_1);
        snowballBottom2 = BitmapFactory.decodeResource(res, R.drawable.snowball_bottom_1);

        // Passing null as the theme inflates the vectors without resolving theme attributes.
        scoreLogo = VectorDrawableCompat.create(res, R.drawable.ic_score, null);
        heartOn = VectorDrawableCompat.create(res, R.drawable.heart_on, null);
        heartOff = VectorDrawableCompat.create(res, R.drawable.heart_off, null);
    }

    /**
     * Drawable getters hand out the single instance built in the constructor, so bounds or tint
     * set by one caller stay in place for the next.
     */
    public VectorDrawableCompat getScoreLogo() {
        return scoreLogo;
    }
// Returns the drawables
    public VectorDrawableCompat getHeartOn() {
        return heartOn;
    }
    public VectorDrawableCompat getHeartOff() {
        return heartOff;
    }
//  Returns the tubes
    public Bitmap getRedTubeTop() {
        // Bitmap accessors from here down return the field itself, with no copy; after
        // destroyBitmap, or on a Context-built bank, they return null.
        return redTubeTop;
    }

    public Bitmap getRedTubeBottom() {
        return redTubeBottom;
    }

    /**
     * getTubeTop and getTubeBottom read flag_top_1 and tower_bottom_2, the opposite numbering from
     * the red pair above.
     */
    public Bitmap getTubeTop() {
        return tubeTop;
    }

    public Bitmap getTubeBottom() {
        return tubeBottom;
    }

//  Returns the vines
    public Bitmap getVine() {
        return vineTop;
    }

    public Bitmap getVine2() {
        return vineTop2;
    }

//  Returns the logs

    public Bitmap getLog() {
        return logBottom;
    }

    public Bitmap getLog2() {
        return logBottom2;
    }

//  Returns the broom

    public Bitmap getBroom() {
        return broomTop;
    }

    public Bitmap getBroom2() {
        return broomTop2;
    }

//  Returns the icicle

    public Bitmap getIcicle() {
        return icicleTop;
    }

    public Bitmap getIcicle2() {
        return icicleTop2;
    }

//Returns the tree

    public Bitmap getTree() {
        return treeBottom;
    }

    public Bitmap getTree2() {
        return treeBottom2;
    }
//Returns the gems

    public Bitmap getGems() {
        // Both gem getters read gem_bottom_1 pixels, from two separate Bitmap objects.
        return gemBottom1;
    }

    public Bitmap getGems2() {
        return gemBottom2;
    }
//Rocks

    public Bitmap getRocks() {
        return rocksTop;
    }

    public Bitmap getRocks2() {
        return rocksTop2;
    }
// Egypt

    public Bitmap getEgypt() {
        return egyptTop;
    }

    public Bitmap getEgypt2() {
        return egyptTop2;
    }
//Cactus

    public Bitmap getCactus() {
        return cactusBottom;
    }

    public Bitmap getCactus2() {
        return cactusBottom2;
    }
// Twig
    public Bitmap getTwigBottom() {
        return twigBottom;
    }

    public Bitmap getTwigBottom2() {
        return twigBottom2;
    }
// Bluebells
    public Bitmap getBlueBells() {
        return blueBellsTop;
    }

    public Bitmap getBlueBells2() {
        return blueBellsTop;
    }

//    Blossoms
    public Bitmap getBlossoms() {
        return blossomsTop;
    }

    public Bitmap getBlossoms2() {
        return blossomsTop2;
    }

//    bamboo
    public Bitmap getBamboo() {
        return bambooBottom;
    }

    public Bitmap getBamboo2() {
        return bambooBottom2;
    }

// City
    public Bitmap getCity() {
        return cityBottom;
    }

    public Bitmap getCity2() {
        return cityBottom2;
    }

// Ladder
    public Bitmap getLadder() {
        return ladderTop;
    }

    public Bitmap getLadder2() {
        return ladderTop2;
    }

//    Rocket
    public Bitmap getRocket() {
        return rocketTop;
    }

    public Bitmap getRocket2() {
        return rocketTop2;
    }

// Rocks bottom
    public Bitmap getRocksBottom() {
        return rocksBottom;
    }

    public Bitmap getRocksBottom2() {
        return rocksBottom2;
    }
//   Candy
    public Bitmap getCandyTop() {
        return candyTop;
    }

    public Bitmap getCandyTop2() {
        return candyTop2;
    }

    public Bitmap getCandyBottom() {
        return candyBottom;
    }

    public Bitmap getCandyBottom2() {
        return candyBottom2;
    }
//    Lights
    public Bitmap getLightsTop() {
        return lightsTop;
    }

    public Bitmap getLightsTop2() {
        return lightsTop2;
    }
//    Snowball
    public Bitmap getSnowballBottom() {
        return snowballBottom;
    }

    public Bitmap getSnowballBottom2() {
        return snowballBottom2;
    }

    //  Returns the width and height of the drawable tubes
    public int getTubeWidth() {
        // Tube size comes from tubeBottom alone, in its decoded, unscaled pixels, and is used for
        // both tube pairs only as far as their images share that size; the null field after
        // destroyBitmap makes this throw NullPointerException.
        return tubeBottom.getWidth();
    }

    public int getTubeHeight() {
        return tubeBottom.getHeight();
    }

//  Returns the bird Bitmaps
    public Bitmap getBird(int birdNumber) { return bird[birdNumber]; }

//  Returns the width and height of the bird drawables

    public int getBirdWidth() {
        // Bird size is read from frame 0 only, so it matches the other frames only when the four
        // vectors render at the same size.
        return bird[0].getWidth();
    }
    public int getBirdHeight() {
        // Like the width, this needs the bird array from the Resources constructor; on a
        // Context-built bank bird is null.
        return bird[0].getHeight();
    }

//  Destroy the bitmaps in memory to free up space
    public void destroyBitmap() {
        // Each field is recycled and then set to null, so a second call skips it through the null
        // check.
        if (redTubeTop != null) {
            redTubeTop.recycle();
            redTubeTop = null;
        }
        if (vineTop != null) {
            vineTop.recycle();
            vineTop = null;
        }
        if (vineTop2 != null) {
            vineTop2.recycle();
            vineTop2 = null;
        }
        if (logBottom != null) {
            logBottom.recycle();
            logBottom = null;
        }
        if (logBottom2 != null) {
            logBottom2.recycle();
            logBottom2 = null;
        }
        if (broomTop != null) {
            broomTop.recycle();
            broomTop = null;
        }
        if (broomTop2 != null) {
            broomTop2.recycle();
            broomTop2 = null;
        }
        if (icicleTop != null) {
            icicleTop.recycle();
            icicleTop = null;
        }
        if (icicleTop2 != null) {
            icicleTop2.recycle();
            icicleTop2 = null;
        }
        if (treeBottom != null) {
            treeBottom.recycle();
            treeBottom = null;
        }
        if (treeBottom2 != null) {
            treeBottom2.recycle();
            treeBottom2 = null;
        }
        if (gemBottom1 != null) {
            gemBottom1.recycle();
            gemBottom1 = null;
        }
        if (gemBottom2 != null) {
            gemBottom2.recycle();
            gemBottom2 = null;
        }
        if (blueBellsTop != null) {
            blueBellsTop.recycle();
            blueBellsTop = null;
        }
        if (blueBellsTop2 != null) {
            blueBellsTop2.recycle();
            blueBellsTop2 = null;
        }
        if (cityBottom != null) {
            cityBottom.recycle();
            cityBottom = null;
        }
        if (cityBottom2 != null) {
            cityBottom2.recycle();
            cityBottom2 = null;
        }
        if (tubeTop != null) {
            tubeTop.recycle();
            tubeTop = null;
        }
        if (tubeBottom != null) {
            tubeBottom.recycle();
            tubeBottom = null;
        }
        if (redTubeBottom != null) {
            redTubeBottom.recycle();
            redTubeBottom = null;
        }
        // Bird frames are recycled but left in the array, so getBird still returns the recycled
        // frames afterwards; the loop dereferences bird itself, so it needs the array built by the
        // Resources constructor.
        for (Bitmap frame : bird) {
            if (frame != null) {
                frame.recycle();
            }
        }
        if (rocksTop != null) {
            rocksTop.recycle();
            rocksTop = null;
        }
        if (rocksTop2 != null) {
            rocksTop2.recycle();
            rocksTop2 = null;
        }
        if (egyptTop != null) {
            egyptTop.recycle();
            egyptTop = null;
        }
        if (egyptTop2 != null) {
            egyptTop2.recycle();
            egyptTop2 = null;
        }
        if (cactusBottom != null) {
            cactusBottom.recycle();
            cactusBottom = null;
        }
        if (cactusBottom2 != null) {
            cactusBottom2.recycle();
            cactusBottom2 = null;
        }
        if (twigBottom != null) {
            twigBottom.recycle();
            twigBottom = null;
        }
        if (twigBottom2 != null) {
            twigBottom2.recycle();
            twigBottom2 = null;
        }
        if (blossomsTop != null) {
            blossomsTop.recycle();
            blossomsTop = null;
        }
        if (blossomsTop2 != null) {
            blossomsTop2.recycle();
            blossomsTop2 = null;
        }
        if (bambooBottom != null) {
            bambooBottom.recycle();
            bambooBottom = null;
        }
        if (bambooBottom2 != null) {
            bambooBottom2.recycle();
            bambooBottom2 = null;
        }
        if (ladderTop != null) {
            ladderTop.recycle();
            ladderTop = null;
        }
        if (ladderTop2 != null) {
            ladderTop2.recycle();
            ladderTop2 = null;
        }
        if (rocketTop != null) {
            rocketTop.recycle();
            rocketTop = null;
        }
        if (rocketTop2 != null) {
            rocketTop2.recycle();
            rocketTop2 = null;
        }
        if (rocksBottom != null) {
            rocksBottom.recycle();
            rocksBottom = null;
        }
        if (rocksBottom2 != null) {
            rocksBottom2.recycle();
            rocksBottom2 = null;
        }
        if (candyTop != null) {
            candyTop.recycle();
            candyTop = null;
        }
        if (candyTop2 != null) {
            candyTop2.recycle();
            candyTop2 = null;
        }
        if (candyBottom != null) {
            candyBottom.recycle();
            candyBottom = null;
        }
        if (candyBottom2 != null) {
            candyBottom2.recycle();
            candyBottom2 = null;
        }
        if (lightsTop != null) {
            lightsTop.recycle();
            lightsTop = null;
        }
        if (lightsTop2 != null) {
            lightsTop2.recycle();
            lightsTop2 = null;
        }
        if (snowballBottom != null) {
            snowballBottom.recycle();
            snowballBottom = null;
        }
        if (snowballBottom2 != null) {
            snowballBottom2.recycle();
            snowballBottom2 = null;
        }
        // Backgrounds are released last; these are the scaled copies the constructor assigned.
        if (background != null) {
            background.recycle();
            background = null;
        }
        if (background2 != null) {
            background2.recycle();
            background2 = null;
        }
        if (background3 != null) {
            background3.recycle();
            background3 = null;
        }
        if (background4 != null) {
            background4.recycle();
            background4 = null;
        }
        if (background5 != null) {
            background5.recycle();
            background5 = null;
        }
        if (background6 != null) {
            background6.recycle();
            background6 = null;
        }
        if (background7 != null) {
            background7.recycle();
            background7 = null;
        }
        if (background8 != null) {
            background8.recycle();
            background8 = null;
        }
        if (background9 != null) {
            background9.recycle();
            background9 = null;
        }
        if (background10 != null) {
            background10.recycle();
            background10 = null;
        }
        if (background11 != null) {
            background11.recycle();
            background11 = null;
        }
        if (background12 != null) {
            background12.recycle();
            background12 = null;
        }
        if (background13 != null) {
            background13.recycle();
            background13 = null;
        }
    }

    //  Returns the background drawable
    public Bitmap getBackground2 () { return background2; }

    //  Returns the width and height of the background drawable
    public int getBackground2Width () { return background2.getWidth(); }
    /**
     * Each background exposes its bitmap plus scaled width and height; the size getters
     * dereference the field, so they need a Resources-built bank and must run before
     * destroyBitmap.
     */
    public int getBackground2Height () { return background2.getHeight(); }
    public Bitmap getBackground3 () { return background3; }
    public int getBackground3Width () { return background3.getWidth(); }
    public int getBackground3Height () { return background3.getHeight(); }
    public Bitmap getBackground4 () { return background4; }
    public int getBackground4Width () { return background4.getWidth(); }
    public int getBackground4Height () { return background4.getHeight(); }
    public Bitmap getBackground5 () { return background5; }
    public int getBackground5Width () { return background5.getWidth(); }
    public int getBackground5Height () { return background5.getHeight(); }
    public Bitmap getBackground6 () { return background6; }
    public int getBackground6Width () { return background6.getWidth(); }
    public int getBackground6Height () { return background6.getHeight(); }
    public Bitmap getBackground7 () { return background7; }
    public int getBackground7Width () { return background7.getWidth(); }
    public int getBackground7Height () { return background7.getHeight(); }
    public Bitmap getBackground8 () { return background8; }
    public int getBackground8Width () { return background8.getWidth(); }
    public int getBackground8Height () { return background8.getHeight(); }
    public Bitmap getBackground9 () { return background9; }
    public int getBackground9Width () { return background9.getWidth(); }
    public int getBackground9Height () { return background9.getHeight(); }
    public Bitmap getBackground10 () { return background10; }
    public int getBackground10Width () { return background10.getWidth(); }
    public int getBackground10Height () { return background10.getHeight(); }
    public Bitmap getBackground11 () { return background11; }
    public int getBackground11Width () { return background11.getWidth(); }
    public int getBackground11Height () { return background11.getHeight(); }
    public Bitmap getBackground12 () { return background12; }
    public int getBackground12Width () { return background12.getWidth(); }
    public int getBackground12Height () { return background12.getHeight(); }
    public Bitmap getBackground13 () { return background13; }
    public int getBackground13Width () { return background13.getWidth(); }
    public int getBackground13Height () { return background13.getHeight(); }
    /**
     * background doubles as the size reference for scaleImage, so its dimensions set the
     * proportions of every other background.
     */
    public Bitmap getBackground () { return background; }
    public int getBackgroundWidth () { return background.getWidth(); }
    public int getBackgroundHeight () { return background.getHeight(); }


//    Scale the image to the screen height, keeping the background's aspect ratio.
    public Bitmap scaleImage(Bitmap bitmap){
        // Reads the current background field, so results depend on call order: before background
        // is rescaled this is its decoded size, afterwards its scaled size.
        int width = getBackgroundWidth();
        int height = getBackgroundHeight();
        // Casting to float before dividing matters: integer division of a portrait image such as
        // 1080 by 1920 would give 0 and a zero-width target.
        float aspectRatio= (float) width / height;
    // Height is SCREEN_HEIGHT and width is ratio times that height, truncated by the int cast,
    // e.g. 0.5625 times 2400 gives 1350; the false filter flag selects nearest-neighbour sampling,
    // so stretched images show blocky edges rather than smoothing.
    return Bitmap.createScaledBitmap(bitmap, (int) (aspectRatio*AppConstants.SCREEN_HEIGHT),AppConstants.SCREEN_HEIGHT, false);
}

}
