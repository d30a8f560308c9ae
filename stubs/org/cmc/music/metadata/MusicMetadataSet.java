/*
 * Stand-in for MyID3 (org.cmc.music), which no registry here serves: the members the app calls. It
 * reads and updates the title, artist, album and picture of an MP3 file, handing the ID3 work to
 * the served com.mpatric:mp3agic.
 */
package org.cmc.music.metadata;

/** The metadata read from a file's tags. */
public class MusicMetadataSet {
    private final MusicMetadata simplified;

    public MusicMetadataSet(MusicMetadata simplified) {
        this.simplified = simplified;
    }

    public MusicMetadata getSimplified() {
        return simplified;
    }
}
