/*
 * Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.IndexableEntity (the library is not
 * served by Maven Central): an entity listed by IndexableLayout under the first letter of the pinyin
 * of its index field.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the entity is indexed by, e.g. a city name. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexBy);

    /** Receives the index text's pinyin, worked out by IndexableLayout. */
    void setFieldPinyinIndexBy(String pinyin);
}
