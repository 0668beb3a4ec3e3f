package lib.router.resContainer;

/**
 * The kinds of resource the SDK looks up by name, with the type name Resources.getIdentifier
 * expects for each.
 */
public enum ResType {
	STRING("string"),
	DRAWABLE("drawable"),
	RAW("raw");

	private final String typeName;

	ResType(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}
}
