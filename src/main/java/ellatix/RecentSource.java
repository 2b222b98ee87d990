/*
 * Contract for recording emoji keys, returning the recent ones and saving them.
 */
package ellatix;

import java.util.List;

/**
 * 最近使用的表情
 */
public interface RecentSource {


    void record(String key, boolean customize);

    List<String> getRecent();

    /**
     * 保存
     */
    void save();
}
