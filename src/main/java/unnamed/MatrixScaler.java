package unnamed;

/** The image whose draw matrix {@link ScaleMatrixUtils} scales. */
public interface MatrixScaler {
}
