/*
 * Data holder for one grid tile: display name, numeric id (1 to 9 as built by patternFragment),
 * drawable resource ids for the image and background, and a lock state string ("lock" or
 * "unlock").
 */
package com.nt.Vibrator;

public class patternModel
{
    private String patternName;
    private int patternId;
    private int patternImage;
    private int patternBackground;
    private String patternLock;

    public String getPatternLock() {
        return patternLock;
    }

    public void setPatternLock(String patternLock) {
        this.patternLock = patternLock;
    }

    public int getPatternBackground() {
        return patternBackground;
    }

    public void setPatternBackground(int patternBackground) {
        this.patternBackground = patternBackground;
    }

    /**
     * Leaves the strings null and the ints 0, so setters must fill the fields before use.
     */
    public patternModel()

    {

    }

    public String getPatternName() {
        return patternName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public int getPatternId() {
        return patternId;
    }

    public void setPatternId(int patternId) {
        this.patternId = patternId;
    }

    public int getPatternImage() {
        return patternImage;
    }

    public void setPatternImage(int patternImage) {
        this.patternImage = patternImage;
    }

    /**
     * Image and background are both int resource ids, so swapping the two arguments compiles but
     * shows the wrong drawables.
     */
    public patternModel(String patternName, int patternId, int patternImage , int patternBackground,String patternLock) {
        this.patternName = patternName;
        this.patternId = patternId;
        this.patternImage = patternImage;
        this.patternBackground = patternBackground;
        this.patternLock = patternLock;
    }
}
