package app.launcher.shortcuts;

import com.vanniktech.emoji.EmojiImageView;

/**
 * Single-method callback that receives an EmojiImageView and its emoji argument.
 */
public interface a_2 {
  void a(EmojiImageView emojiImage, c.f.a.g.b_2 emoji);
}
