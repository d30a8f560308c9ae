/*
 * Stand-in for MyID3 (org.cmc.music), which no registry here serves: the members the app calls. It
 * reads and updates the title, artist, album and picture of an MP3 file, handing the ID3 work to
 * the served com.mpatric:mp3agic.
 */
package org.cmc.music.metadata;

import java.util.ArrayList;
import java.util.List;

public class MusicMetadata {
    private final String name;
    private String songTitle;
    private String artist;
    private String album;
    private final List<ImageData> pictures = new ArrayList<>();

    public MusicMetadata(String name) {
        this.name = name;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public List<ImageData> getPictureList() {
        return pictures;
    }

    public void addPicture(ImageData picture) {
        pictures.add(picture);
    }
}
