/*
 * Stand-in for MyID3 (org.cmc.music), which no registry here serves: the members the app calls. It
 * reads and updates the title, artist, album and picture of an MP3 file, handing the ID3 work to
 * the served com.mpatric:mp3agic.
 */
package org.cmc.music.metadata;

public class ImageData {
    public final byte[] imageData;
    public final String mimeType;
    public final String description;
    public final int pictureType;

    public ImageData(byte[] imageData, String mimeType, String description, int pictureType) {
        this.imageData = imageData;
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
    }
}
