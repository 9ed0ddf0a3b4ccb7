/*
 * Declares one callback that receives an EmojiImageView together with an Emoji.
 */
package app.launcher.shortcuts;

import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;

public interface a_2 {
  void a(EmojiImageView emojiImage, Emoji emoji);
}
