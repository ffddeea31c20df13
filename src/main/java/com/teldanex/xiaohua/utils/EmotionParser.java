/*
 * Maps a fixed set of drawable resource ids to Unicode code points and turns a code point into a
 * String. The constructor fills two parallel sequences, an int array of drawables and a list of
 * code points, then pairs them by index into a HashMap keyed by drawable id. parse looks up a
 * drawable id in that map and getEmojiStringByUnicode turns the returned code point into text, so
 * a caller can chain the two.
 */
package com.teldanex.xiaohua.utils;

import android.app.Activity;

import com.teldanex.xiaohua.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionParser{
    // 表情图标
    private int[] emotionImgs;
    private List<Integer> stringList;
    /**
     * Built once in the constructor; replacing the array or list later through the setters does
     * not change what parse returns.
     */
    private Map<Integer,Integer> hashMap = new HashMap<>();

    public EmotionParser(Activity activity) {
        initMap();
    }

    public int[] getEmotionImgs() {
        return emotionImgs;
    }

    public void setEmotionImgs(int[] emotionImgs) {
        this.emotionImgs = emotionImgs;
    }

    public List<Integer> getStringList() {
        return stringList;
    }

    public void setStringList(List<Integer> stringList) {
        this.stringList = stringList;
    }

    private void initMap() {
        // 表情资源与对应的Unicode码点按下标一一对应
        emotionImgs = new int[]{R.drawable.emoji_702, R.drawable.emoji_703, R.drawable.emoji_704,
                R.drawable.emoji_705, R.drawable.emoji_706, R.drawable.emoji_707, R.drawable.emoji_710,
                R.drawable.emoji_711, R.drawable.emoji_712, R.drawable.emoji_713, R.drawable.emoji_714,
                R.drawable.emoji_716, R.drawable.emoji_719, R.drawable.emoji_720, R.drawable.emoji_721,
                R.drawable.emoji_723, R.drawable.emoji_725, R.drawable.emoji_727, R.drawable.emoji_729,
                R.drawable.emoji_730, R.drawable.emoji_731, R.drawable.emoji_733, R.drawable.emoji_734,
                R.drawable.emoji_735, R.drawable.emoji_736, R.drawable.emoji_737, R.drawable.emoji_738,
                R.drawable.emoji_741, R.drawable.emoji_742, R.drawable.emoji_743, R.drawable.emoji_744,
                R.drawable.emoji_746, R.drawable.emoji_749, R.drawable.emoji_750, R.drawable.emoji_751,
                R.drawable.emoji_752, R.drawable.emoji_754, R.drawable.emoji_756, R.drawable.emoji_766,
                R.drawable.emoji_767, R.drawable.emoji_772, R.drawable.emoji_773, R.drawable.emoji_775,
                R.drawable.emoji_776, R.drawable.emoji_777, R.drawable.emoji_709, R.drawable.emoji_701,
                R.drawable.emoji_708, R.drawable.emoji_47, R.drawable.emoji_48, R.drawable.emoji_49,
                R.drawable.emoji_78,R.drawable.emoji_43};
        stringList = new ArrayList<>();

        stringList.add(0x1F601);
        stringList.add(0x1F602);
        stringList.add(0x1F603);
        stringList.add(0x1F604);
        stringList.add(0x1F605);
        stringList.add(0x1F606);
        stringList.add(0x1F609);
        stringList.add(0x1F60A);
        stringList.add(0x1F60B);
        stringList.add(0x1F60C);
        stringList.add(0x1F60D);
        stringList.add(0x1F60F);
        stringList.add(0x1F612);
        stringList.add(0x1F613);
        stringList.add(0x1F614);
        stringList.add(0x1F616);
        stringList.add(0x1F618);
        stringList.add(0x1F61A);
        stringList.add(0x1F61C);
        stringList.add(0x1F61D);
        stringList.add(0x1F61E);
        stringList.add(0x1F620);
        stringList.add(0x1F621);
        stringList.add(0x1F622);
        stringList.add(0x1F623);
        stringList.add(0x1F624);
        stringList.add(0x1F625);
        stringList.add(0x1F628);
        stringList.add(0x1F629);
        stringList.add(0x1F62A);
        stringList.add(0x1F62B);
        stringList.add(0x1F62D);
        stringList.add(0x1F630);
        stringList.add(0x1F631);
        stringList.add(0x1F632);
        stringList.add(0x1F633);
        stringList.add(0x1F635);
        stringList.add(0x1F637);
        stringList.add(0x1F645);
        stringList.add(0x1F646);
        stringList.add(0x1F64B);
        stringList.add(0x1F64C);
        stringList.add(0x1F64D);
        stringList.add(0x1F64F);
        stringList.add(0x1F680);
        stringList.add(0x1F608);
        stringList.add(0x1F600);
        stringList.add(0x1F607);
        stringList.add(0x2614);
        stringList.add(0x2615);
        stringList.add(0x261D);
        stringList.add(0x26C5);
        stringList.add(0x2600);

        // The loop runs on the list's size, so an extra code point without a drawable would throw
        // ArrayIndexOutOfBoundsException, while an extra drawable would stay out of the map. Both
        // currently hold 53 entries.
        for(int i=0;i<stringList.size();i++){
            hashMap.put(emotionImgs[i],stringList.get(i));
        }

    }

    /**
     * Returns the code point paired with resId, or 0 for any id that is not one of the listed
     * drawables; for example the first drawable in the array yields 0x1F601.
     */
    public int parse(int resId){

        return hashMap.containsKey(resId)?hashMap.get(resId):0;
    }

    public String getEmojiStringByUnicode(int unicode){
        // Character.toChars yields a surrogate pair for code points above 0xFFFF, such as 0x1F601,
        // and a single char for those below, such as 0x2614, so the String has length 2 or 1.
        return new String(Character.toChars(unicode));
    }
}
