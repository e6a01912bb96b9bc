// Stand-in for the host IDE's version control service of XML models.
package oracle.bali.xml.model.services;

import oracle.bali.xml.share.TextBufferSource;

public interface VersionControlService {
  /** True when the source is under version control and may be checked out for editing. */
  boolean supportsCheckOut(TextBufferSource source);
}
