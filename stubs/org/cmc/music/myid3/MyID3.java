/*
 * Stand-in for MyID3 (org.cmc.music), which no registry here serves: the members the app calls. It
 * reads and updates the title, artist, album and picture of an MP3 file, handing the ID3 work to
 * the served com.mpatric:mp3agic.
 */
package org.cmc.music.myid3;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.ID3v24Tag;
import com.mpatric.mp3agic.Mp3File;

import org.cmc.music.metadata.ImageData;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;

import java.io.File;
import java.io.IOException;

public class MyID3 {

    /** The file's current title, artist, album and picture, or null when it is no MP3. */
    public MusicMetadataSet read(File file) throws IOException {
        Mp3File mp3;
        try {
            mp3 = new Mp3File(file);
        } catch (Exception e) {
            return null;
        }
        MusicMetadata metadata = new MusicMetadata(file.getName());
        if (mp3.hasId3v2Tag()) {
            ID3v2 tag = mp3.getId3v2Tag();
            metadata.setSongTitle(tag.getTitle());
            metadata.setArtist(tag.getArtist());
            metadata.setAlbum(tag.getAlbum());
            if (tag.getAlbumImage() != null) {
                metadata.addPicture(new ImageData(tag.getAlbumImage(), tag.getAlbumImageMimeType(), "", 3));
            }
        } else if (mp3.hasId3v1Tag()) {
            ID3v1 tag = mp3.getId3v1Tag();
            metadata.setSongTitle(tag.getTitle());
            metadata.setArtist(tag.getArtist());
            metadata.setAlbum(tag.getAlbum());
        }
        return new MusicMetadataSet(metadata);
    }

    /**
     * Writes metadata over the file's tags: a field it sets replaces the old value, a field it
     * leaves null keeps the value in set.
     */
    public void update(File file, MusicMetadataSet set, MusicMetadata metadata) throws IOException {
        MusicMetadata old = set == null ? new MusicMetadata(file.getName()) : set.getSimplified();
        try {
            Mp3File mp3 = new Mp3File(file);
            ID3v2 tag = mp3.hasId3v2Tag() ? mp3.getId3v2Tag() : new ID3v24Tag();
            tag.setTitle(metadata.getSongTitle() != null ? metadata.getSongTitle() : old.getSongTitle());
            tag.setArtist(metadata.getArtist() != null ? metadata.getArtist() : old.getArtist());
            tag.setAlbum(metadata.getAlbum() != null ? metadata.getAlbum() : old.getAlbum());
            ImageData picture = !metadata.getPictureList().isEmpty() ? metadata.getPictureList().get(0)
                    : old.getPictureList().isEmpty() ? null : old.getPictureList().get(0);
            if (picture != null) {
                tag.setAlbumImage(picture.imageData, picture.mimeType);
            }
            mp3.setId3v2Tag(tag);
            File temp = new File(file.getPath() + ".tagged");
            mp3.save(temp.getPath());
            if (!file.delete() || !temp.renameTo(file)) {
                throw new IOException("cannot replace " + file);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
