package extractor;

// The seek map handed to a period; a SeekMapWrapper is one too.
public interface SeekIndex extends SeekableIndex {
}
