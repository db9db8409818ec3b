/*
 * Turns LRC text into a map from millisecond time to lyric, plus a sorted list of those times.
 */
package app.core

/**
 * LRC 歌词解析：每行可有多个 [mm:ss.xx] 时间标签；[ar:…] 等信息标签跳过。
 * timestamps 为升序的毫秒时间，lines 为时间到歌词的映射。
 */
class LrcParser(lrcText: String) {
    val lines: Map<Long, String>
    val timestamps: List<Long>

    init {
        val map = HashMap<Long, String>()
        for (raw in lrcText.replace("\r\n", "\n").split('\n')) {
            var rest = raw.trim()
            val times = ArrayList<Long>()
            while (true) {
                // Tags are only taken from the start of what remains, so "[00:10.25][01:02.5]Hi"
                // gives 10250 and 62500, both mapped to "Hi"; an info tag like [ar:x] stops the
                // loop at once and the line adds nothing.
                val tag = TIME_TAG.matchAt(rest, 0) ?: break
                val (min, sec, frac) = tag.destructured
                val fracMs = when (frac.length) {
                    0 -> 0L
                    1 -> frac.toLong() * 100
                    2 -> frac.toLong() * 10
                    else -> frac.toLong()
                }
                times.add(min.toLong() * 60_000 + sec.toLong() * 1000 + fracMs)
                rest = rest.substring(tag.value.length)
            }
            // A repeated time keeps the text of the last line that has it.
            for (t in times) map[t] = rest.trim()
        }
        lines = map
        timestamps = map.keys.sorted()
    }

    companion object {
        private val TIME_TAG = Regex("""\[(\d+):(\d{1,2})(?:[.:](\d{1,3}))?]""")
    }
}
