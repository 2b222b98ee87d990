/*
 * Callback that receives one EmojiInfo per accept call.
 */
package ellatix;

/**
 * emoji事件监听器
 */
public interface EmojiListener {

    void accept(EmojiInfo emojiInfo);
}
