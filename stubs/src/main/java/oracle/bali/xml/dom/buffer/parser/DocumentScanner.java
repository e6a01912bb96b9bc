// Stand-in for the host IDE's scanner of the XML text in a text buffer: reports each piece of markup, with its locator, to a document handler.
package oracle.bali.xml.dom.buffer.parser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.dom.buffer.locator.AttributeLocator;
import oracle.bali.xml.dom.buffer.locator.DeclarationLocator;
import oracle.bali.xml.dom.buffer.locator.ElementLocator;
import oracle.bali.xml.dom.buffer.locator.LocatorManager;
import oracle.bali.xml.dom.buffer.locator.SimpleLocator;
import oracle.bali.xml.dom.buffer.locator.TextLocator;
import oracle.javatools.buffer.TextBuffer;

/**
 * A small scanner of well-formed text: names are resolved against the namespace declarations in
 * scope; text runs (entity and character references included, each a piece of its locator) are
 * reported as one text each. Text that is not well formed ends the scan where it stops making
 * sense.
 */
public class DocumentScanner {
  private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
  private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

  /** Scans the buffer's text and calls handler for each piece of markup, in text order. */
  public void scanDocument(TextBuffer buffer, DocumentHandler handler, LocatorManager manager) {
    String text;
    buffer.readLock();
    try {
      text = buffer.getString(0, buffer.getLength());
    } finally {
      buffer.readUnlock();
    }
    new Scan(text, handler).run();
  }

  private static final class Scan {
    private final String mText;
    private final DocumentHandler mHandler;
    private final Deque<Map<String, String>> mScopes = new ArrayDeque<Map<String, String>>();
    private final Deque<ResolvedName> mOpen = new ArrayDeque<ResolvedName>();
    private int mPos;

    Scan(String text, DocumentHandler handler) {
      mText = text;
      mHandler = handler;
      Map<String, String> base = new HashMap<String, String>();
      base.put("xml", XML_NS);
      mScopes.push(base);
    }

    void run() {
      int length = mText.length();
      while (mPos < length) {
        if (mText.charAt(mPos) != '<') {
          text();
        } else if (mText.startsWith("<?", mPos)) {
          if (!pi()) {
            return;
          }
        } else if (mText.startsWith("<!--", mPos)) {
          int end = mText.indexOf("-->", mPos + 4);
          if (end < 0) {
            return;
          }
          mHandler.handleComment(mText.substring(mPos + 4, end), new SimpleLocator(mPos, end + 3));
          mPos = end + 3;
        } else if (mText.startsWith("<![CDATA[", mPos)) {
          int end = mText.indexOf("]]>", mPos + 9);
          if (end < 0) {
            return;
          }
          mHandler.handleCDATASection(mText.substring(mPos + 9, end), new SimpleLocator(mPos, end + 3));
          mPos = end + 3;
        } else if (mText.startsWith("<!DOCTYPE", mPos)) {
          if (!doctype()) {
            return;
          }
        } else if (mText.startsWith("</", mPos)) {
          if (!endTag()) {
            return;
          }
        } else if (!startTag()) {
          return;
        }
      }
    }

    private void text() {
      int start = mPos;
      List<SimpleLocator> pieces = new ArrayList<SimpleLocator>();
      StringBuilder content = new StringBuilder();
      int run = mPos;
      while (mPos < mText.length() && mText.charAt(mPos) != '<') {
        if (mText.charAt(mPos) == '&') {
          int semi = mText.indexOf(';', mPos);
          if (semi > 0) {
            if (run < mPos) {
              pieces.add(new SimpleLocator(run, mPos));
            }
            String ref = decode(mText.substring(mPos, semi + 1));
            content.append(ref);
            pieces.add(new SimpleLocator(mPos, semi + 1, ref.length()));
            mPos = semi + 1;
            run = mPos;
            continue;
          }
        }
        content.append(mText.charAt(mPos++));
      }
      if (run < mPos) {
        pieces.add(new SimpleLocator(run, mPos));
      }
      mHandler.handleText(content.toString(), new TextLocator(start, mPos, pieces));
    }

    private boolean pi() {
      int end = mText.indexOf("?>", mPos + 2);
      if (end < 0) {
        return false;
      }
      String body = mText.substring(mPos + 2, end);
      int space = 0;
      while (space < body.length() && !Character.isWhitespace(body.charAt(space))) {
        space++;
      }
      String target = body.substring(0, space);
      String content = body.substring(space).trim();
      if ("xml".equals(target)) {
        mHandler.handleXMLDeclaration(pseudo(content, "version"), pseudo(content, "encoding"),
                                      pseudo(content, "standalone"), new DeclarationLocator(mPos, end + 2));
      } else {
        mHandler.handleProcessingInstruction(target, content, new SimpleLocator(mPos, end + 2));
      }
      mPos = end + 2;
      return true;
    }

    private boolean doctype() {
      int depth = 0;
      int i = mPos + 9;
      for (; i < mText.length(); i++) {
        char c = mText.charAt(i);
        if (c == '[') {
          depth++;
        } else if (c == ']') {
          depth--;
        } else if (c == '>' && depth <= 0) {
          break;
        }
      }
      if (i >= mText.length()) {
        return false;
      }
      String body = mText.substring(mPos + 9, i).trim();
      String[] words = body.split("\\s+");
      String name = words.length > 0 ? words[0] : "";
      String publicId = null;
      String systemId = null;
      List<String> quoted = quotedStrings(body);
      if (body.contains("PUBLIC") && quoted.size() > 0) {
        publicId = quoted.get(0);
        systemId = quoted.size() > 1 ? quoted.get(1) : null;
      } else if (body.contains("SYSTEM") && quoted.size() > 0) {
        systemId = quoted.get(0);
      }
      mHandler.handleDocumentType(new ResolvedName(null, name), publicId, systemId,
                                  new SimpleLocator(mPos, i + 1));
      mPos = i + 1;
      return true;
    }

    private boolean endTag() {
      int end = mText.indexOf('>', mPos);
      boolean complete = end >= 0;
      int stop = complete ? end + 1 : mText.length();
      String raw = mText.substring(mPos + 2, complete ? end : stop).trim();
      ResolvedName name = mOpen.isEmpty() ? resolve(raw, false) : mOpen.pop();
      mHandler.handleEndElement(name, new SimpleLocator(mPos, stop), complete);
      if (mScopes.size() > 1) {
        mScopes.pop();
      }
      mPos = stop;
      return complete;
    }

    private boolean startTag() {
      int start = mPos;
      int i = mPos + 1;
      int nameStart = i;
      while (i < mText.length() && !isTagDelimiter(mText.charAt(i))) {
        i++;
      }
      String raw = mText.substring(nameStart, i);
      List<String[]> attrs = new ArrayList<String[]>();
      List<int[]> ranges = new ArrayList<int[]>();
      boolean empty = false;
      while (true) {
        while (i < mText.length() && Character.isWhitespace(mText.charAt(i))) {
          i++;
        }
        if (i >= mText.length()) {
          return false;
        }
        char c = mText.charAt(i);
        if (c == '>') {
          i++;
          break;
        }
        if (c == '/' && i + 1 < mText.length() && mText.charAt(i + 1) == '>') {
          empty = true;
          i += 2;
          break;
        }
        int attrStart = i;
        while (i < mText.length() && mText.charAt(i) != '=' && !isTagDelimiter(mText.charAt(i))) {
          i++;
        }
        String attrName = mText.substring(attrStart, i);
        while (i < mText.length() && Character.isWhitespace(mText.charAt(i))) {
          i++;
        }
        if (i >= mText.length() || mText.charAt(i) != '=') {
          return false;
        }
        i++;
        while (i < mText.length() && Character.isWhitespace(mText.charAt(i))) {
          i++;
        }
        if (i >= mText.length() || (mText.charAt(i) != '"' && mText.charAt(i) != '\'')) {
          return false;
        }
        char quote = mText.charAt(i);
        int valueEnd = mText.indexOf(quote, i + 1);
        if (valueEnd < 0) {
          return false;
        }
        attrs.add(new String[] { attrName, decodeAll(mText.substring(i + 1, valueEnd)) });
        ranges.add(new int[] { attrStart, valueEnd + 1, i + 1, valueEnd });
        i = valueEnd + 1;
      }
      Map<String, String> scope = new HashMap<String, String>(mScopes.peek());
      for (String[] attr : attrs) {
        if ("xmlns".equals(attr[0])) {
          scope.put("", attr[1]);
        } else if (attr[0].startsWith("xmlns:")) {
          scope.put(attr[0].substring(6), attr[1]);
        }
      }
      mScopes.push(scope);
      ResolvedName name = resolve(raw, false);
      AttributeDeclarations declarations = new AttributeDeclarations();
      for (int a = 0; a < attrs.size(); a++) {
        int[] range = ranges.get(a);
        List<SimpleLocator> pieces = new ArrayList<SimpleLocator>();
        pieces.add(new SimpleLocator(range[2], range[3], attrs.get(a)[1].length()));
        TextLocator value = new TextLocator(range[2], range[3], pieces);
        declarations.add(resolve(attrs.get(a)[0], true), attrs.get(a)[1],
                         new AttributeLocator(range[0], range[1], value, true, true));
      }
      ElementLocator locator = new ElementLocator(new SimpleLocator(start, i));
      mPos = i;
      if (empty) {
        mScopes.pop();
        mHandler.handleEmptyElement(name, declarations, locator);
      } else {
        mOpen.push(name);
        mHandler.handleStartElement(name, declarations, locator);
      }
      return true;
    }

    // The name resolved in the innermost scope: an attribute without prefix has no namespace.
    private ResolvedName resolve(String raw, boolean attribute) {
      int colon = raw.indexOf(':');
      String prefix = colon < 0 ? "" : raw.substring(0, colon);
      String local = raw.substring(colon + 1);
      if (attribute && ("xmlns".equals(raw) || "xmlns".equals(prefix))) {
        return new ResolvedName(XMLNS_NS, colon < 0 ? "xmlns" : local);
      }
      if (attribute && colon < 0) {
        return new ResolvedName(null, local);
      }
      String ns = mScopes.peek().get(prefix);
      return new ResolvedName(ns == null || ns.isEmpty() ? null : ns, local);
    }

    private static boolean isTagDelimiter(char c) {
      return Character.isWhitespace(c) || c == '>' || c == '/';
    }

    private static String pseudo(String content, String name) {
      int at = content.indexOf(name + "=");
      if (at < 0 || at + name.length() + 1 >= content.length()) {
        return null;
      }
      char quote = content.charAt(at + name.length() + 1);
      int end = content.indexOf(quote, at + name.length() + 2);
      return end < 0 ? null : content.substring(at + name.length() + 2, end);
    }

    private static List<String> quotedStrings(String body) {
      List<String> result = new ArrayList<String>();
      for (int i = 0; i < body.length(); i++) {
        char c = body.charAt(i);
        if (c == '[') {
          break;
        }
        if (c == '"' || c == '\'') {
          int end = body.indexOf(c, i + 1);
          if (end < 0) {
            break;
          }
          result.add(body.substring(i + 1, end));
          i = end;
        }
      }
      return result;
    }

    private static String decodeAll(String value) {
      StringBuilder out = new StringBuilder();
      for (int i = 0; i < value.length(); i++) {
        int semi = value.charAt(i) == '&' ? value.indexOf(';', i) : -1;
        if (semi > 0) {
          out.append(decode(value.substring(i, semi + 1)));
          i = semi;
        } else {
          out.append(value.charAt(i));
        }
      }
      return out.toString();
    }

    // The text of a reference ("&amp;", "&#60;", "&#x3c;"); an unknown entity stands for itself.
    private static String decode(String ref) {
      String body = ref.substring(1, ref.length() - 1);
      if (body.startsWith("#x") || body.startsWith("#X")) {
        return new String(Character.toChars(Integer.parseInt(body.substring(2), 16)));
      }
      if (body.startsWith("#")) {
        return new String(Character.toChars(Integer.parseInt(body.substring(1))));
      }
      switch (body) {
        case "amp":
          return "&";
        case "lt":
          return "<";
        case "gt":
          return ">";
        case "quot":
          return "\"";
        case "apos":
          return "'";
        default:
          return ref;
      }
    }
  }
}
