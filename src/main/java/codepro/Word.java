/*
 * Holds one row of word data, and every field except favorite is fixed at construction. favorite
 * is the one mutable flag, where 1 means marked and any other value means not. WordListAdapter
 * flips it in place, so a toggle shows in the list without a reload.
 */
package codepro;

/**
 * One word: English, its voice clip's name, its Ukrainian and the Ukrainian's Latin transliteration.
 */
public final class Word {
    public final String english;
    public final String voice;
    public final String translation;
    public final String transliteration;
    public int favorite;
    public final int id;

    public Word(String english, String voice, String translation, String transliteration, int favorite, int id) {
        this.english = english;
        this.voice = voice;
        this.translation = translation;
        this.transliteration = transliteration;
        this.favorite = favorite;
        this.id = id;
    }

    public String getEnglish() {
        return english;
    }

    public String getVoice() {
        return voice;
    }

    public String getTranslation() {
        return translation;
    }

    public String getTransliteration() {
        return transliteration;
    }
}
