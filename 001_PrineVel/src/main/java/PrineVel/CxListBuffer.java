package PrineVel;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import sun.io.ByteToCharConverter;

/**
 * CxListBuffer class.
 * A character buffer that keeps its contents as a list of completed
 * String chunks plus a StringBuffer holding the chunk being built.
 */

public class CxListBuffer implements Serializable {
	public static final String COPYRIGHT = "(C) Copyright Example Co. 2004.";
	private ArrayList listOfChunks = null;
	private StringBuffer value; // Current
																		// chunk
	private String value_stringified; // String of current
																		// chunk
	private int firstChunkSize = 0;
	private int count;
	private int numChunks;
	private int currentCount; // Current len of cur chunk being built
	/**
	 * Chunks are sealed at 1,048,576 chars. The index arithmetic in charAt, setLength, endsWith
	 * and the search methods all assumes sealed chunks have this exact length, except for a first
	 * chunk of firstChunkSize.
	 */
	private static int maxChunkSize = 1024 * 1024;

	public CxListBuffer() {
		this(4096);
	}

	/**
	 * Constructs a new buffer whose contents are the specified String.
	 * 
	 * @param str
	 *            the contents of this buffer.
	 */
	public CxListBuffer(String str) {
		this(str.length());
		append(str);
	}

	/**
	 * Takes ownership of listOfChunks as the sealed chunks, and str becomes the open chunk.
	 * firstChunkSize is stored only when a list is given, because only then can the first chunk be
	 * shorter than maxChunkSize.
	 */
	private CxListBuffer(ArrayList listOfChunks, String str, int count,
			int firstChunkSize) {
		this.count = count;
		currentCount = 0;
		if (listOfChunks == null) {
			this.listOfChunks = new ArrayList();
			numChunks = 0;
		} else {
			this.firstChunkSize = firstChunkSize;
			this.listOfChunks = listOfChunks;
			numChunks = this.listOfChunks.size();
		}
		value_stringified = str;
		if (value_stringified != null) {
			value = new StringBuffer(value_stringified);
			currentCount = value_stringified.length();
		} else {
			value = new StringBuffer(4096);
		}
	}

	/**
	 * Converts given byte array to new buffer with given encoding
	 * 
	 * @param str
	 *            the contents of this buffer.
	 */
	public CxListBuffer(byte str[], String encoding)
			throws UnsupportedEncodingException {
		this(str.length);
		append(str, getBTCConverter(encoding), 0, str.length, true);
	}

	public CxListBuffer(byte str[][], String encoding)
			throws UnsupportedEncodingException {
		this(str.length);
		// One char array is reused for every conversion call. Its size is capped at maxChunkSize
		// so each append receives at most one chunk's worth of characters.
		int parmChars = 0;
		for (int i = 0; i < str.length; i++) {
			parmChars = Math.max(parmChars, Math.min(maxChunkSize, str[i].length));
		}
		char parmCharArray[] = new char[parmChars];
		ByteToCharConverter converter = getBTCConverter(encoding);
		int numBuffers = -1;
		int numValidBytes = 0;
		int mappedByteI = 0;
		int mappedByteCount = 0;
		boolean noMoreBuffers = false;
		byte str_elem[] = null;
		try {
			// Processes the byte arrays in order. mappedByteCount reaching 0 advances to the next
			// array, and the loop ends once every array has been consumed.
			for (; !noMoreBuffers;) {
				if (mappedByteCount == 0) {
					numBuffers++;
					if (numBuffers > (str.length - 1)) {
						noMoreBuffers = true;
						continue;
					}
					mappedByteI = 0;
					str_elem = str[numBuffers];
					mappedByteCount = str_elem.length;
				}
				numValidBytes = converter.convert(str_elem, mappedByteI,
						mappedByteI + mappedByteCount, parmCharArray, 0,
						parmChars);
				// nextByteIndex reports where conversion stopped, either because the output array
				// filled or because the input ended mid-sequence. The following pass resumes from
				// there.
				mappedByteI = converter.nextByteIndex();
				append(parmCharArray, 0, numValidBytes);
				mappedByteCount = str_elem.length - mappedByteI;
			}

			// Force to flush out any characters that could not be converted
			// because
			// they appeared to be complete, but turned out to be incomplete.
			numValidBytes = converter.flush(parmCharArray, 0,
					parmCharArray.length);
			if (numValidBytes > 0) {
				append(parmCharArray, 0, numValidBytes);
			}
		} catch (CharConversionException e) {
			// Conversion failures are reported to callers as an unsupported encoding rather than
			// as a CharConversionException.
			throw new UnsupportedEncodingException();
		}
		return;
	}

	/**
	 * Constructs a string buffer with no characters in it and an initial
	 * capacity specified by the length argument.
	 */
	public CxListBuffer(int length) {
		init(length);
	}

	private void init(int length) {
		count = 0;
		currentCount = 0;
		if (listOfChunks != null) {
			listOfChunks.clear();
		}
		listOfChunks = new ArrayList();
		// Capacity is capped at one chunk. For example, a length of 5,000,000 still allocates only
		// 1,048,576 chars, because later chars go into new chunks.
		value = new StringBuffer(Math.min(maxChunkSize, length));
		value_stringified = null;
		numChunks = 0;
	}

	/**
	 * Truncates this buffer to the specified length. A length greater than
	 * the current length is ignored.
	 * 
	 * @param newLength
	 *            the new length
	 */
	public void setLength(int newLength) {
		if (newLength > count) {
			return;
		} else if (newLength == 0) {
			listOfChunks.clear();
			value.setLength(0);
			currentCount = 0;
			count = 0;
			numChunks = 0;
		} else {
			// k is newLength rounded down to a chunk boundary. For example, with newLength
			// 2,100,000, k is 2,097,152: chunk 2 becomes the open chunk again, chunks after it are
			// dropped, and 2,848 chars are kept in it.
			count = newLength;
			int k = 0;
			if (numChunks > 0) {
				k = newLength / maxChunkSize;
				k = k * maxChunkSize;
				// Only when that chunk is a sealed one. Otherwise newLength already falls inside
				// the open chunk.
				if (k / maxChunkSize + 1 <= numChunks) {
					while (numChunks > k / maxChunkSize + 1) {
						listOfChunks.remove(numChunks - 1);
						numChunks--;
					}
					value = new StringBuffer((String) listOfChunks
							.remove(k / maxChunkSize));
					numChunks--;
				}
			}
			k = newLength - k;
			value.setLength(k);
			currentCount = k;
		}
		value_stringified = null;
	}

	/**
	 * Returns the length (character count) of this string buffer.
	 * 
	 * @return the length (character count).
	 */
	public int length() {
		return count;
	}

	/**
	 * Returns the max size of a chunk within this list.
	 * 
	 * @return The maximum size of a chunk.
	 */
	public static int getMaxChunkSize() {
		return maxChunkSize;
	}

	/*
	 * Appends converted character bytes to the CxListBuffer.
	 */
	public CxListBuffer append(byte str[], ByteToCharConverter converter,
			int off, int len, boolean flush)
			throws UnsupportedEncodingException {
		// Sizes the output for the worst case, maxCharsPerByte times len, capped at one chunk. For
		// example, 100 bytes with 1 char per byte need only 100 chars.
		int byteChunk = Math.min(maxChunkSize, converter.getMaxCharsPerByte()
				* len);
		char parmCharArray[] = new char[byteChunk];
		int numValidBytes = 0;
		int mappedByteI = 0;
		int mappedByteCount = 0;
		byte str_elem[] = null;
		{
			mappedByteI = off;
			mappedByteCount = len;
			str_elem = str;
		}
		try {
			while (mappedByteCount > 0) {
				int valid = 0;
				int writeI = 0;
				// Fills the char array before appending, so a full buffer produces a single append
				// call.
				while (writeI < byteChunk) {
					numValidBytes = converter.convert(str_elem, mappedByteI,
							mappedByteI + mappedByteCount, parmCharArray,
							writeI, byteChunk);
					valid = converter.nextByteIndex() - mappedByteI;

					writeI += numValidBytes;
					mappedByteI += valid;
					mappedByteCount -= valid;

					if (mappedByteCount == 0) {
						break;
					}

				}
				append(parmCharArray, 0, writeI);
			}
			// Pending characters are flushed only when the caller asks for it and all input bytes
			// were consumed. This lets a caller that has more bytes to come keep a partial
			// sequence in the converter.
			if (flush && mappedByteCount == 0) {
				numValidBytes = converter.flush(parmCharArray, 0,
						parmCharArray.length);
				append(parmCharArray, 0, numValidBytes);
			}
		} catch (CharConversionException e) {
			throw new UnsupportedEncodingException();
		}

		return this;
	}

	/**
	 * 
	 * Appends the string representation of the <code>String</code> argument
	 * to the CxListBuffer.
	 * 
	 */
	public CxListBuffer append(String str) {
		// A null argument appends the four characters "null", as StringBuffer does.
		if (str == null)
			str = String.valueOf(str);
		int len = str.length();
		int newCount = currentCount + len;
		// Overflow path. Example: with currentCount 1,048,000 and len 1,000, the first 576 chars
		// fill the open chunk. The loop then seals it and places the remaining 424 chars in a new
		// chunk.
		if (newCount > maxChunkSize) {
			int pos = 0;
			int remainder = Math.min(len, maxChunkSize - currentCount);
			if (remainder != 0) {
				value.append(str.substring(pos, remainder));
				value_stringified = null;
				count += remainder;
				currentCount += remainder;
			}
			pos += remainder;
			len -= remainder;
			// A chunk is sealed only when more characters follow. A chunk filled exactly stays
			// open with currentCount == maxChunkSize until the next append.
			for (; len > 0;) {
				String s = new String(value);
				listOfChunks.add(s);
				numChunks++;
				// The first sealed chunk records its length for the start-index arithmetic used by
				// the search methods.
				if (numChunks == 1) {
					firstChunkSize = s.length();
				}
				s = null;
				// Only create new length of max chunk size
				value = new StringBuffer(maxChunkSize);
				value_stringified = null;
				currentCount = 0;
				remainder = Math.min(maxChunkSize, len);
				value.append(str.substring(pos, pos + remainder));
				currentCount = remainder;
				count += remainder;
				pos += remainder;
				len -= remainder;
			}
		} else {
			value.append(str);
			value_stringified = null;
			currentCount = newCount;
			count += len;
		}
		return this;
	}


	/**
	 * 
	 * Appends the string representation of the <code>char</code> array
	 * argument to this CxListBuffer.
	 * 
	 */
	public CxListBuffer append(char str[], int off, int len) {
		// Same splitting as append(String). off is applied to every slice through off + pos.
		if ((len + currentCount) > maxChunkSize) {
			int pos = 0;
			int remainder = Math.min(len, maxChunkSize - currentCount);
			if (remainder != 0) {
				value.append(str, off, remainder);
				value_stringified = null;
				count += remainder;
				currentCount += remainder;
			}
			pos += remainder;
			len -= remainder;
			for (; len > 0;) {
				String s = new String(value);
				listOfChunks.add(s);
				numChunks++;
				if (numChunks == 1) {
					firstChunkSize = s.length();
				}
				s = null;
				// Only create new length of max chunk size
				value = new StringBuffer(maxChunkSize);
				value_stringified = null;
				currentCount = 0;
				remainder = Math.min(maxChunkSize, len);
				value.append(str, off + pos, remainder);
				currentCount = remainder;
				count += remainder;
				pos += remainder;
				len -= remainder;
			}
		} else {
			value.append(str, off, len);
			value_stringified = null;
			currentCount = currentCount + len;
			count += len;
		}

		return this;
	}

	/**
	 * Appends a single character, starting a new chunk when the current one
	 * is full.
	 */
	public CxListBuffer append(char c) {
		// The open chunk is sealed lazily, at the first char that does not fit. This matches the
		// exact-fill case left open by the other appends.
		if (currentCount == maxChunkSize) {
			String s = new String(value);
			listOfChunks.add(s);
			numChunks++;
			if (numChunks == 1) {
				firstChunkSize = s.length();
			}
			s = null;
			// Only create new length of max chunk size
			value = new StringBuffer(maxChunkSize);
			value_stringified = null;
			currentCount = 0;
		}

		value.append(c);
		value_stringified = null;
		currentCount = currentCount + 1;
		count++;

		return this;
	}

	/**
	 * 
	 * This will append buffer onto this obj'ry
	 * 
	 */
	public CxListBuffer append(CxListBuffer buffer) {
		// When this buffer is empty, the other buffer's chunk Strings are shared directly instead
		// of being re-appended. Since Strings are immutable, only the open chunk is copied into a
		// new StringBuffer.
		if (count == 0) {
			// Pick up their pieces
			int numBufferChunks = buffer.listOfChunks.size();
			for (int i = 0; i < numBufferChunks; i++) {
				listOfChunks.add(buffer.listOfChunks.get(i));
			}

			if (buffer.value_stringified != null)
				value_stringified = buffer.value_stringified;
			else
				value_stringified = buffer.value.toString();

			value = new StringBuffer(buffer.value.length());
			value.append(buffer.value.toString());

			currentCount = buffer.currentCount;
			count = buffer.count;
			numChunks = buffer.numChunks;
			firstChunkSize = buffer.firstChunkSize;
		} else {
			// Otherwise the other buffer is flattened and appended, which re-chunks it from this
			// buffer's currentCount.
			append(buffer.toString());
		}
		return this;
	}

	/**
	 * Converts to a string representing the data in this string buffer.
	 * A new <code>String</code> object is allocated and initialized to 
	 * contain the character sequence currently represented by this 
	 * string buffer. This <code>String</code> is then returned.
	 *
	 * @return	a string representation of the string buffer.
	 */
	public String toString() {
		if (numChunks == 0) {
			if (value_stringified == null) {
				value_stringified = new String(value);
			}
			return value_stringified;
		} else {
			// Recreate the String pieces
			StringBuffer sb = new StringBuffer(count);
			String tmpStrOfChunk = null;
			for (int i = 0; i < listOfChunks.size(); i++) {
				tmpStrOfChunk = (String) listOfChunks.get(i);
				sb.append(tmpStrOfChunk);
			}
			tmpStrOfChunk = null;
			// Pick on the str chunk in the buffer
			sb.append(value.substring(0, currentCount));
			String retVal = new String(sb);
			sb = null;
			return retVal;
		}
	}

	/**
	 * Hands the internal chunk list to the caller, with the open chunk appended as the last
	 * element, and then resets this buffer to empty. Later changes to this buffer do not touch the
	 * returned list.
	 */
	public List toList() {
		if (value_stringified == null) {
			value_stringified = new String(value);
		}
		List listOfChunks = this.listOfChunks;
		listOfChunks.add(value_stringified);
		this.listOfChunks = null;
		init(maxChunkSize);
		return listOfChunks;
	}

	/**
	 * Encodes each chunk separately and stores the List of byte arrays in list.value. Returns the
	 * total byte count across all arrays, which can differ from length() for multi-byte encodings.
	 */
	public int getByteList(CxPointer list, String encoding)
			throws UnsupportedEncodingException {
		int numEles = 0;
		ArrayList vList = new ArrayList(listOfChunks.size() + 1);
		for (int i = 0; i < listOfChunks.size(); i++) {
			byte strChunk[] = ((String) listOfChunks.get(i)).getBytes(encoding);
			numEles += strChunk.length;
			vList.add(strChunk);
			strChunk = null;
		}

		if (value_stringified == null) {
			value_stringified = new String(value);
		}
		byte cur[] = value_stringified.getBytes(encoding);
		numEles += cur.length;
		vList.add(cur);
		list.value = vList;
		return numEles;
	} //end of method getByteList

	public CxListBuffer subList(int start, char subStrTerminator) {
		// Returns the characters from start up to the terminator, or null
		// if the terminator is not found.
		int chunkAdjust = 0;
		int chunkIndex = 0; // Which chunk to start on
		ArrayList listOfChunks_1 = null;
		String rc = null;
		boolean found = false;
		int moveThis = start;
		int totLen = 0;
		int firstLen = 0;
		if (numChunks > 0) {
			// Locates the chunk holding start. Example: with firstChunkSize 100 and start
			// 1,048,700, (1,048,600 / 1,048,576) is 1, chunkAdjust is 1,048,676, the chunk index
			// is 2 and the offset inside it is 24.
			if (start < firstChunkSize) {
				chunkIndex = 0; // Start is within the first chunk
			} else {
				chunkIndex = (start - firstChunkSize) / maxChunkSize;
				// This is total len of chunks up to the start obj
				chunkAdjust = chunkIndex * maxChunkSize + firstChunkSize;
				chunkIndex++; // Index of the chunk holding start
			}
			moveThis = start - chunkAdjust;

			if (chunkIndex + 1 <= numChunks) {
				for (int i = chunkIndex; i < numChunks; i++) {
					String chunk = (String) listOfChunks.get(i);
					int terminatorIndex = chunk.indexOf(subStrTerminator,
							moveThis);
					// No terminator in this chunk, so its whole remainder belongs to the result
					// and the search continues at offset 0 of the next chunk.
					if (terminatorIndex < 0) {
						// Entire tmpStr is internal to the string request
						if (listOfChunks_1 == null) {
							listOfChunks_1 = new ArrayList();
							firstLen = chunk.length() - moveThis;
							totLen = firstLen;
						} else {
							totLen += chunk.length() - moveThis;
						}
						listOfChunks_1.add(chunk
								.substring(moveThis, chunk.length()));
						chunkAdjust += chunk.length();
						moveThis = 0;
						chunk = null;
					} else {
						// The terminator comes within this sub obj
						if (moveThis != terminatorIndex) {
							totLen += terminatorIndex - moveThis;
							if (listOfChunks_1 == null) {
								rc = chunk.substring(moveThis, terminatorIndex);
							} else {
								listOfChunks_1
										.add(chunk
												.substring(moveThis,
														terminatorIndex));
							}
						}
						found = true;
						chunk = null;
						break;
					}
				}
			}
		}

		// Falls through to the open chunk with moveThis relative to it. Returns null when the
		// terminator is absent anywhere after start.
		if (!found) {
			if (value_stringified == null) {
				value_stringified = new String(value);
			}
			int terminatorIndex = value_stringified.indexOf(
					(int) subStrTerminator, moveThis);
			if (terminatorIndex < 0) {
				// Can't find substring
				listOfChunks_1 = null;
				rc = null;
			} else {
				// Found the substring
				rc = value_stringified.substring(moveThis, terminatorIndex);

				totLen = totLen + rc.length();
				if (listOfChunks_1 != null) {
					listOfChunks_1.add(rc);
					rc = null;
				}
			}
		}
		// The last collected piece becomes the open chunk of the new buffer, and the earlier
		// pieces become its sealed chunks.
		if (listOfChunks_1 != null) {
			String z = null;
			z = (String) listOfChunks_1.get(listOfChunks_1.size() - 1);
			listOfChunks_1.remove(listOfChunks_1.size() - 1);
			return new CxListBuffer(listOfChunks_1, z, totLen, firstLen);
		} else {
			if (rc == null) {
				return null;
			}
			return new CxListBuffer(null, rc, totLen, 0);

		}
	}

	/**
	 * Returns the characters from start up to the terminator, or null if the
	 * terminator is not found.
	 */
	public String substring(int start, char subStrTerminator) {
		int chunkAdjust = 0;
		int chunkIndex = 0; // Which chunk to start on
		StringBuffer sb = null;
		String rc = null;
		boolean found = false;
		int moveThis = start;
		if (numChunks > 0) {
			if (start < firstChunkSize) {
				chunkIndex = 0; // Start is within the first chunk
			} else {
				chunkIndex = (start - firstChunkSize) / maxChunkSize;
				// This is total len of chunks up to the start obj
				chunkAdjust = chunkIndex * maxChunkSize + firstChunkSize;
				chunkIndex++; // Index of the chunk holding start
			}

			moveThis = start - chunkAdjust;

			if (chunkIndex + 1 <= numChunks) {
				for (int i = chunkIndex; i < numChunks; i++) {
					String chunk = (String) listOfChunks.get(i);
					int terminatorIndex = chunk.indexOf(subStrTerminator,
							moveThis);

					if (terminatorIndex < 0) {
						// Entire tmpStr is internal to the string request
						if (sb == null) {
							sb = new StringBuffer();
						}
						sb.append(chunk.substring(moveThis, chunk.length()));
						chunkAdjust += chunk.length();
						moveThis = 0;
						chunk = null;
					} else {
						// The terminator comes within this sub obj
						if (moveThis != terminatorIndex) {
							if (sb == null) {
								rc = chunk.substring(moveThis, terminatorIndex);
							} else {
								sb.append(chunk.substring(moveThis,
										terminatorIndex));
							}
						}
						found = true;
						chunk = null;
						break;
					}
				}
			}
		}

		if (!found) {
			if (value_stringified == null) {
				value_stringified = new String(value);
			}
			int terminatorIndex = value_stringified.indexOf(
					(int) subStrTerminator, moveThis);
			if (terminatorIndex < 0) {
				// Can't find substring
				sb = null;
				rc = null;
			} else {
				// Found the substring
				rc = value_stringified.substring(moveThis, terminatorIndex);
				if (sb != null) {
					sb.append(rc);
					rc = null;
				}
			}
		}
		if (sb != null) {
			return sb.toString();
		} else {
			return rc;
		}
	}

	/**
	 * Returns the characters from start to end as a new buffer, or null if
	 * the range is empty.
	 */
	public CxListBuffer subList(int start, int end) {
		ArrayList listOfChunks_1 = null;
		String rc = null;
		int firstLen = 0;
		int chunkAdjust = 0;
		int chunkIndex = 0;
		boolean found = false;
		// The range is end minus start; a zero or negative range yields null.
		int length = end - start;
		int moveThis = start;
		if (numChunks > 0) {
			if (start < firstChunkSize) {
				chunkIndex = 0; // Start is within the first chunk
			} else {
				chunkIndex = (start - firstChunkSize) / maxChunkSize;
				// This is total len of chunks up to the start obj
				chunkAdjust = chunkIndex * maxChunkSize + firstChunkSize;
				chunkIndex++; // Index of the chunk holding start
			}
			moveThis = start - chunkAdjust;
			if (chunkIndex + 1 <= numChunks) {
				for (int i = chunkIndex; i < numChunks; i++) {
					String tmpStr = (String) listOfChunks.get(i);
					int len_left_in_str = tmpStr.length() - moveThis;
					// The range runs past this chunk, so its remainder is taken whole and length
					// is reduced by that amount.
					if (len_left_in_str < length) {
						if (listOfChunks_1 == null) {
							listOfChunks_1 = new ArrayList();
							firstLen = tmpStr.length() - moveThis;
						}
						listOfChunks_1.add(tmpStr.substring(moveThis, tmpStr
								.length()));
						chunkAdjust += tmpStr.length();
						length -= len_left_in_str;
						moveThis = 0;
						tmpStr = null;
					} else {
						if (length != 0) {
							if (listOfChunks_1 == null) {
								rc = tmpStr.substring(moveThis, (moveThis
										+ length));
							} else {
								// The end should be in this obj
								listOfChunks_1.add(tmpStr.substring(moveThis,
										moveThis + length));
							}
						}
						found = true;
						tmpStr = null;
						break;
					}
				}
			}
		}
		if (!found) {
			if (value_stringified == null) {
				value_stringified = new String(value);
			}
			if (length <= 0) {
				// Can't find substring
				listOfChunks_1 = null;
				rc = null;
			} else {
				// Found the substring
				rc = value_stringified.substring(moveThis, end - chunkAdjust); 
				if (listOfChunks_1 != null) {
					listOfChunks_1.add(rc);
					rc = null;
				}
			}
		}
		if (listOfChunks_1 != null) {
			String z = (String) listOfChunks_1.get(listOfChunks_1.size() - 1);
			listOfChunks_1.remove(listOfChunks_1.size() - 1);
			return new CxListBuffer(listOfChunks_1, z, end - start, firstLen);
		} else {
			if (rc == null) {
				return null;
			}
			return new CxListBuffer(null, rc, end - start, 0);
		}
	}

	/**
	 * Returns the characters from start to end, or null if the range is
	 * empty.
	 */
	public String substring(int start, int end) {
		StringBuffer sb = null;
		String rc = null;
		int chunkAdjust = 0;
		int chunkIndex = 0;
		boolean found = false;
		int length = end - start;
		int moveThis = start;
		if (numChunks > 0) {
			if (start < firstChunkSize) {
				chunkIndex = 0; // Start is within the first chunk
			} else {
				chunkIndex = (start - firstChunkSize) / maxChunkSize;
				// This is total len of chunks up to the start obj
				chunkAdjust = chunkIndex * maxChunkSize + firstChunkSize;
				chunkIndex++; // Index of the chunk holding start
			}
			moveThis = start - chunkAdjust;
			if (chunkIndex + 1 <= numChunks) {
				for (int i = chunkIndex; i < numChunks; i++) {
					String tmpStr = (String) listOfChunks.get(i);
					int len_left_in_str = tmpStr.length() - moveThis;
					if (len_left_in_str < length) {
						if (sb == null) {
							sb = new StringBuffer(length);
						}
						sb.append(tmpStr.substring(moveThis, tmpStr.length()));
						chunkAdjust += tmpStr.length();
						length -= len_left_in_str;
						moveThis = 0;
						tmpStr = null;
					} else {
						if (length != 0) {
							if (sb == null) {
								rc = tmpStr.substring(moveThis, (moveThis
										+ length));
							} else {
								// The end should be in this obj
								sb.append(tmpStr.substring(moveThis,
										moveThis + length));
							}
						}
						found = true;
						tmpStr = null;
						break;
					}
				}
			}
		}
		if (!found) {
			if (value_stringified == null) {
				value_stringified = new String(value);
			}
			if (length <= 0) {
				// Can't find substring
				sb = null;
				rc = null;
			} else {
				// Found the substring
				rc = value_stringified.substring(moveThis, end - chunkAdjust); 
				if (sb != null) {
					sb.append(rc);
					rc = null;
				}
			}
		}
		if (sb != null) {
			return sb.toString();
		} else {
			return rc;
		}
	}

	public int indexOf(int searchThis) {
		return indexOf(searchThis, 0);
	}

	public int indexOf(int searchThis, int fromIndex) {
		// Starting at or past the end always returns -1.
		if (fromIndex >= count) {
			return -1;
		}
		int currStart = 0;
		int moveThis = fromIndex;
		int chunkAdjust = 0;
		boolean found = false;
		if (numChunks > 0) {
			if (fromIndex < firstChunkSize) {
				currStart = 0; // Start is within the first chunk
			} else {
				currStart = (fromIndex - firstChunkSize) / maxChunkSize;
				// This is total len of chunks up to the start obj
				chunkAdjust = currStart * maxChunkSize + firstChunkSize;
				currStart++; // Index of the chunk holding fromIndex
			}
			moveThis = moveThis - chunkAdjust;
			if (currStart + 1 <= numChunks) {
				for (int i = currStart; i < numChunks; i++) {
					String tmpStr = (String) listOfChunks.get(i);
					int foundIndex = tmpStr.indexOf(searchThis, moveThis);
					if (foundIndex < 0) {
						// Nothing found, add to running count
						chunkAdjust += tmpStr.length();
						tmpStr = null;
						moveThis = 0;
					} else {
						// Found chunk containing the searched char
						chunkAdjust += foundIndex;
						tmpStr = null;
						found = true;
						break;
					}
				}
			} 
		} 
		if (!found) {
			if (value_stringified == null) {
				value_stringified = new String(value);
			}
			if (value_stringified.indexOf(searchThis, moveThis) < 0) {
				// Can't find
				return -1;
			} else {
				int validIndex = value_stringified.indexOf(searchThis, moveThis);
				chunkAdjust += validIndex;
			}
		}
		return chunkAdjust;
	}

	public int indexOf(String str) {
		return indexOf(str, 0, count);
	}

	public int indexOf(String str, int fromIndex) {
		return indexOf(str, fromIndex, count);
	}

	public int indexOf(String str, int fromIndex, int total_count) {
		// Returns the index of the first occurrence of str at or after
		// fromIndex, searching up to total_count, or -1 if not found.
		if (fromIndex >= count ) {
			
			// An empty pattern matches at 0 even in an empty buffer; any other start at or past
			// the end returns -1.
			if ( count == 0 && fromIndex == 0 && str.length() == 0) {
				return 0;
			} else {
				return -1;
			} 
		}
		if (fromIndex < 0) {
			fromIndex = 0;  
		}
		if (str.length() == 0) {
			// Match with zero length str, so returned retVal is done
			return fromIndex;
		}
		char scanThese[] = str.toCharArray();

		char firstLetter = scanThese[0];

		if (value_stringified == null) {
			value_stringified = new String(value);
		}

		int chunkAdjust = 0;
		for (int whichChunk = 0; whichChunk < listOfChunks.size(); whichChunk++) {
			String tmpStr = (String) listOfChunks.get(whichChunk);
			int tmpStrLen = tmpStr.length();
			// Candidate starts are bounded by total_count minus the pattern length, so a match is
			// never reported past total_count.
			for (int currStart = Math.max(0, fromIndex - chunkAdjust); 
					currStart < Math.min(tmpStrLen, total_count - chunkAdjust
							- str.length()); currStart++) {
				if (tmpStr.charAt(currStart) == firstLetter) {
					// We found the first char, now see if we find
					// all of them, continuing into the following chunks
					int whichStrChunk = whichChunk;
					int overPos = currStart;
					String overStr = tmpStr;
					int whichLetter = 0;
					// The comparison may cross into following chunks and then into the open chunk,
					// so patterns that straddle chunk boundaries are found.
					do {
						whichLetter++;
						overPos++;
						if (overPos == overStr.length()) {
							whichStrChunk++;
							if (whichStrChunk < listOfChunks.size()) {
								overStr = (String) listOfChunks
										.get(whichStrChunk);
							} else {
								overStr = value_stringified;
							}
							overPos = 0;
						}
					} while (whichLetter < str.length()
							&& overStr.charAt(overPos) == scanThese[whichLetter]);
					if (whichLetter == str.length()) {
						return chunkAdjust + currStart;
					}
				}
			}
			chunkAdjust += tmpStrLen;
			if (chunkAdjust >= total_count) {
				// No match was made
				return -1;
			}
		} //(End of: for each chunk)
		// No more chunks. See if we can pickup at end of the list
		for (int startChar = Math.max(0, fromIndex - chunkAdjust); startChar <= total_count
				- chunkAdjust - str.length(); startChar++) {
			if (value_stringified.charAt(startChar) == firstLetter) {
				// See if the search string completely matches
				int whichLetter;
				for (whichLetter = 1; whichLetter < str.length()
						&& value_stringified.charAt(startChar + whichLetter) == scanThese[whichLetter]; whichLetter++) {
				}
				if (whichLetter == str.length()) {
					return chunkAdjust + startChar;
				}
			}
		}
		return -1;
	}

	public int lastIndexOf(String str) {
		return lastIndexOf(str, count, 0);
	}
	
	public int lastIndexOf(String str, int start) {
		return lastIndexOf(str, start, 0);
	}
	
	/**
	 * Returns the index of the last occurrence of str starting at or before
	 * start and at or after num, or -1 if not found.
	 */
	public int lastIndexOf(String str, int start, int num) {
		if (start < 0) {
			return -1;
		}
		// Clamps start so that a match beginning there still fits before the end.
		if(start > (count-str.length())) {
			start= (count-str.length());
		}
		if (str.length() == 0) {
			return start;
		}
		if(num < 0 ) { 
			num = 0; 
			}
		int startChar = 0;
		char scanThese[] = str.toCharArray();
		char firstLetter = scanThese[0];
		if (value_stringified == null) {
			value_stringified = new String(value);
		}
		// Start with current, then we work backwards
		// Where the chunk starts
		int chunkAdjust = count - currentCount;
		// All matches in the current chunk must complete within it
		startChar = Math.min(currentCount - str.length(), start - chunkAdjust );
		int matchLen;
		for(; startChar >= Math.max(0, num - chunkAdjust); startChar--)
		{
			if (value_stringified.charAt(startChar) == firstLetter) {
				for (matchLen = 1; matchLen < str.length(); matchLen++) {
					if (value_stringified.charAt(startChar + matchLen) != scanThese[matchLen]) {
						break;
					}
				}
				if (matchLen == str.length()) {
					return chunkAdjust + startChar;
				}
			}
		}
		// We did not find it in the current field. Look at
		// (other) previous fields
		for (int whichChunk = listOfChunks.size() - 1; 
				whichChunk >= 0
				&& num < chunkAdjust; 
					--whichChunk) {
			String tmpStr = (String) listOfChunks.get(whichChunk);
			int tmpStrLen = tmpStr.length();
			chunkAdjust -= tmpStr.length();
			startChar = Math.min(tmpStrLen - 1, 
					start - chunkAdjust);
			for (; startChar >= Math.max(0, num - chunkAdjust); startChar--) {
				if (tmpStr.charAt(startChar) == firstLetter) {
					// Rejects a candidate whose remaining length to the end of the buffer is
					// shorter than the pattern.
					if((count-startChar-chunkAdjust) < str.length()) {
						return -1;
					}
					// Compare the rest, continuing into the following chunks
					int whichStrChunk = whichChunk;
					String overStr = tmpStr;
					int whichLetter = 0;
					int currStart = startChar;
					do {
						whichLetter++;
						currStart++;
						if (currStart == overStr.length()) {
							whichStrChunk++;
							if (whichStrChunk < listOfChunks.size()) {
								overStr = (String) listOfChunks.get(whichStrChunk);
							} else {
								overStr = value_stringified;
							}
							currStart = 0;
						}
					} while (whichLetter < str.length()
							&& overStr.charAt(currStart) == scanThese[whichLetter]);
					if (whichLetter == str.length()) {
						return startChar + chunkAdjust;
					}
				}
			}
		}

		// Did not find the string
		return -1;
	}

	public int lastIndexOf(int searchThis) {
		return lastIndexOf(searchThis, count);
	}

	int lastIndexOf(int searchThis, int start) {
		if (start < 0) {
			return -1;
		}
		// Clamps start to the last valid index.
		if(start > count-1) {
			start= count-1;
		}
		// Traverse the pieces until the match is found, else -1
		String inWhichOne = null;
		if (value_stringified == null) {
			value_stringified = new String(value);
		}
		int totChars = count - currentCount;
		int chunkAdjust = totChars;
		int startChar = Math.min(currentCount - 1, 
				start - chunkAdjust);
		for (; startChar >= 0; startChar--) {
			if (value_stringified.charAt(startChar) == searchThis) {
				// Found one
				return chunkAdjust + startChar;
			}
		}
		// OK, still nothing, move back in 1
		for (int k = listOfChunks.size() - 1; k >= 0; k--) {
			inWhichOne = (String) listOfChunks.get(k);
			int chunkLen = inWhichOne.length();
			chunkAdjust -= inWhichOne.length();
			startChar = Math.min(chunkLen - 1, start
					- chunkAdjust);
			for (; startChar >= 0; startChar--) {
				if (inWhichOne.charAt(startChar) 
						== searchThis) {
					return chunkAdjust + startChar;
				}
			}
		}
		// Nothing was found, flag this
		return -1;
	}

	public char charAt(int index) {
		if (index >= 0 && index < count) {
			if (value_stringified == null) {
				value_stringified = new String(value);
			}

			int offsetAdj = 0; // Where was the chunk we plucked out
			int whichChunk = 0;
			if (numChunks > 0) {
				// Assumes every sealed chunk after the first has length maxChunkSize when mapping
				// index to chunk and offset.
				if (index < firstChunkSize) {
					whichChunk = 0;
					offsetAdj = 0;
				} else {
					whichChunk = (index - firstChunkSize) / maxChunkSize + 1;
					// Where is this chunk pointed to
					offsetAdj = (whichChunk - 1) * maxChunkSize + firstChunkSize;
				}
				if (whichChunk + 1 <= numChunks) {
					// The index lies in one of the completed chunks
					String strChunk = (String) listOfChunks.get(whichChunk);
					char tmpZip = strChunk.charAt(index - offsetAdj);
					strChunk = null;
					return tmpZip;
				} 
			}
			return value_stringified.charAt(index - offsetAdj);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}

	public char[] getValueAt(int start, int numBytes) 
	{ 
		if (start < 0 || numBytes < 0  || start >= count) 
		{ 
			throw new IndexOutOfBoundsException(); 
		} 
		
		if (start + numBytes > count) 
		{ 
			numBytes = count - start; 
		} 

		char[] cArr = new char[numBytes]; 
		getValueAt(start,cArr,0,numBytes); 
		return cArr; 
	} 


	/**
	 * Copies up to numBytes chars from start into dst at offset and returns the number copied.
	 * numBytes is trimmed at the end of the buffer, but dst must have room for the untrimmed
	 * count.
	 */
	public int getValueAt(int start, char[] dst, int offset, int numBytes) 
	{ 
		if (start < 0 || offset < 0 || numBytes < 0 || start >= count 
				|| offset >= dst.length || offset + numBytes > dst.length) 
		{ 
			throw new IndexOutOfBoundsException(); 
		} 

		if (start + numBytes > count) 
		{ 
			numBytes = count - start; 
		} 

		if (numBytes==0) { 
			return 0; 
		} 

		int lastChar = numBytes; 
		int copyNow = 0;			
		if (value_stringified == null) 
		{ 
			value_stringified = new String(value); 
		} 

		for (int i=0;i<listOfChunks.size();i++) 
		{ 
			String chunk = (String) listOfChunks.get(i); 
			if (start < chunk.length()) 
			{ 
				copyNow = Math.min(lastChar, chunk.length() - start); 
				chunk.getChars(start, start + copyNow, dst, offset); 
				lastChar -= copyNow; 
				if (lastChar == 0) break; 
				else 
				{ 
					start = chunk.length(); 
					offset += copyNow; 
				} 
			} 
			// Rebases start to be relative to the next chunk.
			start = start - chunk.length(); 
		} 

		if (lastChar != 0) // still more to copy from end of value 
		{ 
			value_stringified.getChars(start, start + lastChar, dst, offset); 
		} 

		return numBytes; 
	} 

	public boolean endsWith(String str) {
		if(str == null) {
			return false;
		}
		int len = str.length();
		if (len > count) {
			return false;
		}
		// Compares from the end: first the open chunk, then sealed chunks from their ends
		// backward.
		int end = currentCount - 1;
		// Compare against the current chunk first
		for (; len > 0 && end >= 0; end--, len--) {
			if (str.charAt(len - 1) != value.charAt(end)) {
				return false;
			}
		}
		if (len > 0) {
			// Compare the rest against the completed chunks, last one first
			int whichChunk = numChunks - 1;
			String chunk = (String) listOfChunks.get(whichChunk);
			int leftInChunk = chunk.length();
			while (len > 0) {
				if (leftInChunk == 0) {
					if (--whichChunk < 0) {
						break;
					}
					chunk = (String) listOfChunks.get(whichChunk);
					leftInChunk = chunk.length();
				}
				int subLen = Math.min(leftInChunk, len);
				// Indexes from the end of the sealed chunk, whatever its length.
				if (chunk.substring(leftInChunk - subLen, leftInChunk)
						.compareTo(str.substring(len - subLen, len)) != 0) {
					break;
				}
				len -= subLen;
				leftInChunk -= subLen;
			}
		}
		if (len > 0) {
			return false;
		}
		return true;
    }

	// Per-thread cache of the last byte-to-char converter
	private static ThreadLocal btcConverter = null;

	/**
	 * Keeps one converter per thread, held through a SoftReference so the memory can be reclaimed.
	 * The cached converter is reused only when its encoding matches the requested charset;
	 * otherwise a new one replaces it in the thread's slot.
	 */
	private static ByteToCharConverter getBTCConverter(String charset)
			throws UnsupportedEncodingException {
		SoftReference mappedBTCRef = null;
		ByteToCharConverter converter = null;
		if (btcConverter == null) {
			btcConverter = new ThreadLocal();
		}
		mappedBTCRef = (SoftReference) btcConverter.get();

		if (mappedBTCRef == null
				|| (converter = (ByteToCharConverter) mappedBTCRef.get()) == null
				|| !charset.equals(converter.getCharacterEncoding())) {
			converter = ByteToCharConverter.getConverter(charset);
			mappedBTCRef = new SoftReference(converter);
			btcConverter.set(mappedBTCRef);

		} else {
			// Can be reset to a state that is equivalent to an instance
			converter.reset();
		}
		return converter;
	}

	public void writeTo(OutputStreamWriter p) throws IOException {
		// Write the completed chunks
		for (int i = 0; i < listOfChunks.size(); i++) {
			String s = (String) listOfChunks.get(i);
			p.write(s);
			// Flushes after each chunk so no more than one chunk is buffered in the writer.
			p.flush();
		}

		// Get last chunk
		if (value_stringified != null) {
			p.write(value_stringified);
		} else {
			p.write(value.toString());
		}
		p.flush();
	}
}
